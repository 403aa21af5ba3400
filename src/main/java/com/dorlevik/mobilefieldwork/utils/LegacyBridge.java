/*
 * A deprecated, empty subclass that inherits everything from ViewFinder.
 */
package com.dorlevik.mobilefieldwork.utils;

import unnamed.ViewFinder;

@Deprecated
public class LegacyBridge extends ViewFinder {
}
