package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 引导页结构
 *
 */
@Data
public class WelcomePageDto {

    /**
     * 引导页key
     */
    @Tag(1)
    private int key;

    /**
     * 标题
     */
    @Tag(2)
    private String title;

    /**
     * 副标题
     */
    @Tag(3)
    private String subTitle;

    /**
     * 标签列表
     */
    @Tag(4)
    private List<TagCategoryDto> tagCategoryList;

    /**
     * 按钮文案
     */
    @Tag(5)
    private String buttonDesc;

    /**
     * 按钮跳转链接
     */
    @Tag(6)
    private String buttonJumpUrl;

    /**
     * 图片链接
     */
    @Tag(7)
    private String picUrl;

    /**
     * 图片宽
     */
    @Tag(8)
    private int picWidth;

    /**
     * 图片高
     */
    @Tag(9)
    private int picHeight;

    /**
     * 图片大小
     */
    @Tag(10)
    private int picSize;

    /**
     * 扩展字段
     */
    @Tag(11)
    private Map<String, String> ext;

    /**
     * 统计字段
     */
    @Tag(12)
    private Map<String, String> stat;
}
