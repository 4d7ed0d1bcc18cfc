/*
 * Component metadata that adds a category, a position and a title, serialized by Protostuff under
 * tags 101 to 103.
 */
package snippet;

import io.protostuff.Tag;

import com.heytap.cdo.osnippet.domain.dto.component.ComponentMeta;

public class SnippetItem extends ComponentMeta {

    /**
     * Tag numbers identify fields in the serialized form, so changing a tag stops existing data
     * from being read into that field.
     */
    @Tag(101)
    private int category;

    @Tag(102)
    private int position;

    @Tag(103)
    private String title;

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public int getCategory() {
        return category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
