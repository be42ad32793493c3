// Stand-in for the AWS SDK's Signature V4 signer (not served here): adds the date and an
// authorization header naming the credential scope; no signature is computed.
package com.amazonaws.auth;

import com.amazonaws.DefaultRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AWS4Signer {
    private String serviceName;
    private String regionName;

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void sign(DefaultRequest<?> request, AWSCredentials credentials) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date());
        request.addHeader("X-Amz-Date", date);
        request.addHeader("Authorization", "AWS4-HMAC-SHA256 Credential=" + credentials.getAWSAccessKeyId()
                + "/" + date.substring(0, 8) + "/" + regionName + "/" + serviceName + "/aws4_request");
    }
}
