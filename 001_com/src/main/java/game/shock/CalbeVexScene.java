package game.shock;

/**
 * One game scene that can take its own vibration wave: the scene's id and name, and the id and
 * name of the wave chosen for it (null while none is chosen).
 */
public class CalbeVexScene {
    private int id;
    private String name;
    private Integer waveId;
    private String waveName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWaveId() {
        return waveId;
    }

    public void setWaveId(Integer waveId) {
        this.waveId = waveId;
    }

    public String getWaveName() {
        return waveName;
    }

    public void setWaveName(String waveName) {
        this.waveName = waveName;
    }

    @Override
    public String toString() {
        return "CalbeVexScene{id=" + id + ", name=" + name + ", waveId=" + waveId + ", waveName=" + waveName + "}";
    }
}
