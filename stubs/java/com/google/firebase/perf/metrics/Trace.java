// Stand-in for Firebase Performance Monitoring (not served here): a named trace.
package com.google.firebase.perf.metrics;

public class Trace {
    public Trace(String name) {
    }
}
