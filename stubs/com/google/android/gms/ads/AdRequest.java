// Stand-in for the ad service's request, which can't be had here: it only carries the
// child-directed tag that the screens set. No ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

    private final boolean childDirected;

    private AdRequest(boolean childDirected) {
        this.childDirected = childDirected;
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public static class Builder {
        private boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(childDirected);
        }
    }
}
