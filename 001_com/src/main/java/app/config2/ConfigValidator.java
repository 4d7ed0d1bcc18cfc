/*
 * Checks that a ConfigDto exists and its config list is non-null and non-empty.
 */
package app.config2;

import com.heytap.cdo.config.domain.model.ConfigDto;

/**
 * Validator tool class for ConfigDto
 */
public class ConfigValidator {
    public static boolean hasConfigList(ConfigDto configDto){
        return configDto != null && configDto.getConfigList() != null && configDto.getConfigList().size() > 0;
    }
}
