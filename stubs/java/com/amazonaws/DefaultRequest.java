// Stand-in for the AWS SDK (sign-in and signing, not served here): the request a signer signs;
// only the headers it adds are read back.
package com.amazonaws;

import com.amazonaws.http.HttpMethodName;

import java.io.InputStream;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultRequest<T> {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public DefaultRequest(String serviceName) {
    }

    public void setEndpoint(URI endpoint) {
    }

    public void addParameter(String name, String value) {
    }

    public void setHttpMethod(HttpMethodName httpMethod) {
    }

    public void setContent(InputStream content) {
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
