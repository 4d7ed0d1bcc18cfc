package game.shock;

/**
 * One vibration wave that a scene can take: its id, its name and whether it is the scene's
 * current choice.
 */
public class CalbeVexWave {
    private int id;
    private String name;
    private boolean selected;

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

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "CalbeVexWave{id=" + id + ", name=" + name + ", selected=" + selected + "}";
    }
}
