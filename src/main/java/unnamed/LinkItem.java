package unnamed;

import javax.microedition.lcdui.Image;

/** An article link: headline, source line, summary, thumbnail url and the article's address. */
public final class LinkItem {
    private final String label;
    private final String title;
    private final String description;
    private final String url;
    private String articleUrl;
    private Image icon;
    private TextRenderer font;

    public LinkItem(String label, String title, String description, String url) {
        this.label = label;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The thumbnail url. */
    public String getUrl() {
        return url;
    }

    /** The article's address: asked for with sendArticle, handed to the browser. */
    public String getArticleUrl() {
        return articleUrl;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    public TextRenderer getFont() {
        return font;
    }

    public void setFont(TextRenderer font) {
        this.font = font;
    }
}
