package net.gallanor.offline.infotambahan;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import net.gallanor.offline.R;
import net.gallanor.offline.config.LayarDasar;

/** BMI from weight (kg) and height (cm), with its class. */
public class BMI_kalkulator extends LayarDasar {
    EditText berat, tinggi;
    TextView hasil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pasangLayar(R.layout.activity_bmi);

        berat = findViewById(R.id.berat);
        tinggi = findViewById(R.id.tinggi);
        hasil = findViewById(R.id.hasil);
        findViewById(R.id.hitung).setOnClickListener(v -> hitung());
    }

    /** Classes by the Asia-Pacific cut-offs (WHO 2000) that Kemenkes uses in Indonesia. */
    private void hitung() {
        double kg = angka(berat);
        double m = angka(tinggi) / 100;
        if (kg <= 0 || m <= 0) {
            Toast.makeText(this, "Isi berat dan tinggi badan lebih dari 0", Toast.LENGTH_SHORT).show();
            return;
        }
        double bmi = kg / (m * m);
        String kelas;
        if (bmi < 18.5) {
            kelas = "Kurus";
        } else if (bmi < 23) {
            kelas = "Normal";
        } else if (bmi < 25) {
            kelas = "Berat badan lebih";
        } else {
            kelas = "Obesitas";
        }
        hasil.setText(getString(R.string.hasil_bmi, String.format(Locale.US, "%.1f", bmi), kelas));
    }

    /** The number in a field, 0 when it is empty or not a number (e.g. a lone "."). */
    private double angka(EditText field) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
