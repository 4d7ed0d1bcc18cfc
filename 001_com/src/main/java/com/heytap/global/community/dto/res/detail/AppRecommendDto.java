/*
 * Carries one app recommendation: the shared app header from DetailBaseDTO, a JumpDto target and a
 * free-text description, encoded with protostuff under tags 1 to 3. An instance is either built
 * empty and filled through setters, or built in one step with the three-argument constructor.
 */
package com.heytap.global.community.dto.res.detail;

import io.protostuff.Tag;

public class AppRecommendDto {

    @Tag(1)
    private DetailBaseDTO detailBaseDTO;

    @Tag(2)
    private JumpDto jumpDto;

    @Tag(3)
    private String recommendDesc;

    /**
     * Leaves all three fields null until the setters run.
     */
    public AppRecommendDto() {
    }

    public DetailBaseDTO getDetailBaseDTO() {
        return detailBaseDTO;
    }

    public JumpDto getJumpDto() {
        return jumpDto;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setDetailBaseDTO(DetailBaseDTO detailBaseDTO) {
        this.detailBaseDTO = detailBaseDTO;
    }

    public void setJumpDto(JumpDto jumpDto) {
        this.jumpDto = jumpDto;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    @Override
    public String toString() {
        return "AppRecommendDto{" +
                "detailBaseDTO=" + detailBaseDTO +
                ", jumpDto=" + jumpDto +
                ", recommendDesc='" + recommendDesc + '\'' +
                '}';
    }

    public AppRecommendDto(DetailBaseDTO detailBaseDTO, JumpDto jumpDto, String recommendDesc) {
        this.detailBaseDTO = detailBaseDTO;
        this.jumpDto = jumpDto;
        this.recommendDesc = recommendDesc;
    }
}
