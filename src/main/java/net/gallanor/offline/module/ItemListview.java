package net.gallanor.offline.module;

/**
 * One row of a drug or article list: id, title, trade names and the article's favourite mark.
 */
public class ItemListview {
    private int id;
    private String judulnya;
    private String merekDagang;
    private int favorit;

    public ItemListview(int id, String judulnya, String merekDagang, int favorit) {
        this.id = id;
        this.judulnya = judulnya;
        this.merekDagang = merekDagang;
        this.favorit = favorit;
    }

    public int getId() {
        return id;
    }

    public String getJudulnya() {
        return judulnya;
    }

    public String getMerekDagang() {
        return merekDagang;
    }

    public int getFavorit() {
        return favorit;
    }
}
