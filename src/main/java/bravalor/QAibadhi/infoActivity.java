/*
 * Shows a static about screen. It inflates activity_info, renders a fixed HTML string into one
 * TextView, and closes itself when the imageView5 image is tapped.
 */
package bravalor.QAibadhi;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class infoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // The about text goes into textView2 and the close button is imageView5, both from
        // activity_info.
        TextView textView_info = findViewById(R.id.textView2);

        ImageView btn_info = findViewById(R.id.imageView5);

        btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish pops this activity off the back stack, returning to the screen below it.
                finish();
            }
        });

        // The text is built as HTML: br tags break lines, and font tags color the title, the
        // description line and the note heading, while the main paragraph uses the view's default
        // color.
        String sourceString = "<br>"
                + "<font color='#FF0000'>سؤال وجواب في الإباضية والصلاة</font>"
                        + "<br>"
                                + "<br>"
                                        + "<font color='#008000'>تطبيق بسيط مأخوذ من كتيب س ج في الإباضية والصلاة للأستاذ سالم الكاتب والذي أصدره فريق المثال.\u064f" + "</font>"
                                                + "<br>"
                                                        + "<br>"
                                                                + "يهدف إلى إعطاء نبذة مختصرة عن المذهب الإباضي -أول مذهب في الإسلام- وتقديم الصورة الحقيقية له للناس بعيدا عن ادعاءات وافتراءات المغرضين والحاقدين، بأربع لغات مختلفة (العربية + الإنجليزية +السواحيلية + الأوردو) وها نحن أيها القارئ الكريم ندعوك للقراءة بتجرد من جميع الأهواء والتعصبات لأخذ المعلومة من مصدرها الصحيح، هدانا الله وإياك إلى الصراط المستقيم."
                                                                        + "<br>"
                                                                                + "<br>"
                                                                                        + "<font color='#008000'>ملاحظة : </font>"
                                                                                                + "تتوفر كتيبات مطبوعة تحتوي على مادة هذا التطبيق، للطلب والحجز:"
                                                                                                        + "<br>";

        // Html.fromHtml turns the tags into styled spans; without it the TextView would show the
        // raw markup.
        textView_info.setText(Html.fromHtml(sourceString));
    }
}
