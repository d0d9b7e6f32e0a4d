// Stand-in (see ReviewManagerFactory).
package com.google.android.play.core.review;

public class ReviewInfo {
}
