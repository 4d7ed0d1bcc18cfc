/*
 * Component whose meta and style slots hold a SnippetItem and a SnippetListItem, with version set
 * to 1. The getters cast, so setItem and setInfo keep the casts valid.
 */
package snippet;

import com.heytap.cdo.osnippet.domain.dto.component.Component;

public class DetailSnippet extends Component {

    public DetailSnippet() {
        setVersion(1);
    }

    @Override
    public SnippetItem getMeta() {
        return (SnippetItem) meta;
    }

    @Override
    public SnippetListItem getStyle() {
        return (SnippetListItem) style;
    }

    public void setItem(SnippetItem item) {
        this.meta = item;
    }

    public void setInfo(SnippetListItem info) {
        this.style = info;
    }
}
