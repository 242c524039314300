package net.gallanor.offline.infotambahan;

import net.gallanor.offline.R;
import net.gallanor.offline.pengaturan.TentangAplikasi;

/** Obat Generik page: what generic drugs are. */
public class ObatGenerik extends TentangAplikasi {

    @Override
    protected int halaman() {
        return R.string.halaman_generik;
    }
}
