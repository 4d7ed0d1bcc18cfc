/*
 * Style type for a snippet list; it adds nothing to ComponentStyle.
 */
package snippet;

import com.heytap.cdo.osnippet.domain.dto.component.ComponentStyle;

public class SnippetListItem extends ComponentStyle {

}
