/*
 * Shows the agreement layout and closes the screen when its return image is tapped, going back to
 * whatever screen launched it.
 */
package com.peldavex.czt.baidu.idl.face.example;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.idl.face.platform.ui.BaseActivity;
import com.peldavex.czt.R;

public class FaceHomeAgreementActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_home_agreement);
        initView();
    }

    private void initView() {
        ImageView agreement_return = findViewById(R.id.agreement_return);
        // Tapping the return image only finishes this activity; nothing is passed back to the
        // caller.
        agreement_return.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                FaceHomeAgreementActivity.this.finish();
            }
        });
    }
}
