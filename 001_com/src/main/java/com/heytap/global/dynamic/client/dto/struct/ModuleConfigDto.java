package com.heytap.global.dynamic.client.dto.struct;

/**
 * 模版配置
 */

public class ModuleConfigDto {
}
