// Stand-in for MobSDK (not served): keeps the privacy-policy answer the app reports.
package com.mob;

public class MobSDK {

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
