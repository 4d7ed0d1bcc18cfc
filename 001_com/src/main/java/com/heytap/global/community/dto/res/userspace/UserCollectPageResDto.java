/*
 * Java-serializable class holding one private int index with no accessors.
 */
package com.heytap.global.community.dto.res.userspace;

import java.io.Serializable;

public class UserCollectPageResDto implements Serializable {
    private int index;
}
