/*
 * String key constants for a chapter's id, title and description.
 */
package basic.math.freeapp.other;

public class Keys {
    public static final String CHAPTER_ID = "chapter_id";
    public static final String CHAPTER_TITLE = "chapter_title";
    public static final String CHAPTER_DESC = "chapter_desc";
}
