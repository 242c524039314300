package net.gallanor.offline;

import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import net.gallanor.offline.config.LayarDasar;

/** Age in years, months and days from a birth date, as of today. */
public class Kalkulator_Umur extends LayarDasar {
    DatePicker tanggalLahir;
    TextView hasil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pasangLayar(R.layout.activity_umur);

        tanggalLahir = findViewById(R.id.tanggalLahir);
        hasil = findViewById(R.id.hasil);
        findViewById(R.id.hitung).setOnClickListener(v -> hitung());
    }

    private void hitung() {
        Calendar lahir = Calendar.getInstance();
        lahir.clear();
        lahir.set(tanggalLahir.getYear(), tanggalLahir.getMonth(), tanggalLahir.getDayOfMonth());
        Calendar hariIni = Calendar.getInstance();
        // lahir is at midnight, so today itself is allowed and tomorrow is not.
        if (lahir.after(hariIni)) {
            Toast.makeText(this, "Tanggal lahir tidak boleh setelah hari ini", Toast.LENGTH_SHORT).show();
            return;
        }
        int tahun = hariIni.get(Calendar.YEAR) - lahir.get(Calendar.YEAR);
        int bulan = hariIni.get(Calendar.MONTH) - lahir.get(Calendar.MONTH);
        int hari = hariIni.get(Calendar.DAY_OF_MONTH) - lahir.get(Calendar.DAY_OF_MONTH);
        if (hari < 0) {
            // Borrow the previous month: count from the birth day in it (or its last day when the
            // month is shorter, e.g. born on the 31st) to today.
            bulan--;
            Calendar bulanLalu = (Calendar) hariIni.clone();
            bulanLalu.add(Calendar.MONTH, -1);
            int akhir = bulanLalu.getActualMaximum(Calendar.DAY_OF_MONTH);
            hari = akhir - Math.min(lahir.get(Calendar.DAY_OF_MONTH), akhir) + hariIni.get(Calendar.DAY_OF_MONTH);
        }
        if (bulan < 0) {
            bulan += 12;
            tahun--;
        }
        hasil.setText(getString(R.string.hasil_umur, tahun, bulan, hari));
    }
}
