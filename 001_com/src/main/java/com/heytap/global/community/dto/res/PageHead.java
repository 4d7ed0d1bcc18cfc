package com.heytap.global.community.dto.res;

/**
 * Description of this class 用作统一分页返回头部结构
 **/
public interface PageHead {
}
