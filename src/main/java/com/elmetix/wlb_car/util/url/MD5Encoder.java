package com.elmetix.wlb_car.util.url;

import org.apache.commons.codec.digest.DigestUtils;

import java.nio.charset.StandardCharsets;

/**
 * The pay password is never sent as typed: the server keeps and compares this digest of it.
 */
public class MD5Encoder {

    /**
     * MD5 of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String MD5(String text) {
        return DigestUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
