// Stand-in for AWS Cognito (sign-in service, not served here): anonymous credentials for the
// identity pool, with no server behind them.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final String identityPoolId;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.identityPoolId = identityPoolId;
    }

    public AWSCredentials getCredentials() {
        return new AWSCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return "anonymous-" + identityPoolId;
            }

            @Override
            public String getAWSSecretKey() {
                return "";
            }
        };
    }
}
