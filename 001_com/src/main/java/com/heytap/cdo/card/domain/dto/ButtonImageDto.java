/*
 * Carries the image and colour settings for a button-style card on top of the fields inherited
 * from CardDto. These are a module image and background colour, a button image and colour, a
 * button background image and colour, boundColor, and a font colour for text on the background
 * image. Every field is a nullable String that protostuff serializes under its @Tag number.
 * toString prints all of them, followed by the parent's own toString.
 */
package com.heytap.cdo.card.domain.dto;

import io.protostuff.Tag;

/*
 * 按钮类型的图片，包括模块图片，按钮图片，按钮背景图片及对应颜色
 */
public class ButtonImageDto extends CardDto {

    /**
     * Tags 21 to 28 identify these fields in the serialized form. Changing a number breaks reading
     * data written with the old one, and the numbers must stay distinct from any tag CardDto
     * declares.
     */
    @Tag(21)
    private String moduleImage;

    @Tag(22)
    private String moduleColor;// 模块背景色

    @Tag(23)
    private String buttonImage;

    @Tag(24)
    private String buttonColor;

    @Tag(25)
    private String buttonBgImage;

    @Tag(26)
    private String buttonBgColor;

    @Tag(27)
    private String boundColor;

    @Tag(28)
    private String fontColor; // 背景图文字颜色

    public String getBoundColor() {
        return boundColor;
    }

    public String getButtonBgColor() {
        return buttonBgColor;
    }

    public String getButtonBgImage() {
        return buttonBgImage;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonImage() {
        return buttonImage;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getModuleColor() {
        return moduleColor;
    }

    public String getModuleImage() {
        return moduleImage;
    }

    public void setBoundColor(String boundColor) {
        this.boundColor = boundColor;
    }

    public void setButtonBgColor(String buttonBgColor) {
        this.buttonBgColor = buttonBgColor;
    }

    public void setButtonBgImage(String buttonBgImage) {
        this.buttonBgImage = buttonBgImage;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setModuleColor(String moduleColor) {
        this.moduleColor = moduleColor;
    }

    public void setModuleImage(String moduleImage) {
        this.moduleImage = moduleImage;
    }

    /**
     * Builds the text field by field in declaration order and wraps each value in single quotes,
     * so a null shows as 'null'. It then appends a space and CardDto's toString so the inherited
     * fields appear too.
     */
    @Override
    public String toString() {
        return new StringBuilder().append("TitleImageDto{").append("moduleImage='")
                .append(moduleImage).append('\'').append(", moduleColor='").append(moduleColor)
                .append('\'').append(", buttonImage='").append(buttonImage).append('\'')
                .append(", buttonColor='").append(buttonColor).append('\'')
                .append(", buttonBgImage='").append(buttonBgImage).append('\'')
                .append(", buttonBgColor='").append(buttonBgColor).append('\'')
                .append(", boundColor='").append(boundColor).append('\'').append(", fontColor='")
                .append(fontColor).append('\'').append('}').append(' ').append(super.toString())
                .toString();
    }
}
