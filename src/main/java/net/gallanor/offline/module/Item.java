package net.gallanor.offline.module;

/** One home grid entry: its image, named by drawable, and its title. */
public class Item {
    private final int id;
    private final String gambar;
    private final String judul;

    public Item(int id, String gambar, String judul) {
        this.id = id;
        this.gambar = gambar;
        this.judul = judul;
    }

    public String getGambar() {
        return gambar;
    }

    public String getJudul() {
        return judul;
    }
}
