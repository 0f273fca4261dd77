package basic.math.freeapp.Model;

/**
 * One row of the chapter_maths table, as SqlLiteDbHelper reads it.
 */
public class DataModel {
    /**
     * The id has a setter but no getter here.
     */
    private String id;
    private String title;
    private String desc;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title is kept as read from the table, with no trimming or capitalising.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
