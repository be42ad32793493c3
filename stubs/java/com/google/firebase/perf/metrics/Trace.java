// Stand-in for Firebase Performance Monitoring (not served here): a named trace.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
