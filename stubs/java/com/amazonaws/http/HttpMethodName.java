// Stand-in for the AWS SDK (sign-in and signing, not served here): HTTP methods.
package com.amazonaws.http;

public enum HttpMethodName {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS
}
