// Stand-in for the AWS SDK (sign-in and signing, not served here): a key pair.
package com.amazonaws.auth;

public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
