/*
 * Empty serializable class that MessageDto carries as its attachment field.
 */
package com.heytap.global.community.dto.res.message;

import java.io.Serializable;

public class AttachInfoDto implements Serializable {
}
