/*
 * Protostuff-tagged wrapper holding the list of UpgradeDto entries from an upgrade reply.
 */
package app.upgrade;

import io.protostuff.Tag;

import java.util.List;

public class UpgradeResponse {
    @Tag(1)
    private List<UpgradeDto> upgrades;

    public List<UpgradeDto> getUpgrades() {
        return upgrades;
    }

    public void setUpgrades(List<UpgradeDto> upgrades) {
        this.upgrades = upgrades;
    }

    /**
     * Reports itself under the label UpgradeWrapDto, not the class name.
     */
    @Override
    public String toString() {
        return "UpgradeWrapDto{" +
                "upgrades=" + upgrades +
                '}';
    }
}
