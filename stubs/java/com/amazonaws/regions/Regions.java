// Stand-in for the AWS SDK (sign-in and signing, not served here): the region the app names.
package com.amazonaws.regions;

public enum Regions {
    AP_NORTHEAST_2("ap-northeast-2");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
