package com.dorlevik.rssdk.bean;

import java.io.Serializable;

/**
 * Marks a bean that is read from or written to the server's JSON (with Gson). Such beans are also
 * handed between screens as intent extras, so the tag is Serializable.
 */
public interface RsJsonTag extends Serializable {
}
