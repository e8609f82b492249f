/*
 * Lets the user pick one of nineteen car styles and attach an image file to each of nine car image
 * slots, storing every choice in App.settings. On construction the layout is inflated, views are
 * bound, and loadSelections checks the radio button for the stored style index and fills each
 * slot's text view with its stored path. An add button opens a FileSelectDialog, and setCarUrl
 * checks the picked path's extension, existence and size before showing and saving it; a delete
 * button blanks its slot and saves an empty string. After any change the car in App.car2BoardView,
 * when that view exists, refreshes its images, and picking a style also closes the dialog.
 */
package com.zxy.musicass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zxy.musicass.App;
import com.zxy.musicass.R;

import java.io.File;

import app.crypto.StringDecoder;

public class CarStyleDialog extends Dialog {
    /**
     * One radio button per car style; each maps to an integer index, and that mapping is written
     * out twice, in loadSelections and setCarStyle, so both switches must change together.
     */
    @BindView(R.id.song) public RadioButton song;
    @BindView(R.id.tang) public RadioButton tang;
    @BindView(R.id.qin) public RadioButton qin;
    @BindView(R.id.han) public RadioButton han;
    @BindView(R.id.haitun) public RadioButton haitun;
    @BindView(R.id.quzhujian) public RadioButton quzhujian;
    @BindView(R.id.songP) public RadioButton songP;
    @BindView(R.id.yuanP) public RadioButton yuanP;
    @BindView(R.id.han20) public RadioButton han20;
    @BindView(R.id.yPro) public RadioButton yPro;
    @BindView(R.id.hwj) public RadioButton hwj;
    @BindView(R.id.haiB) public RadioButton haiB;
    @BindView(R.id.smax) public RadioButton smax;
    @BindView(R.id.u9y) public RadioButton u9y;
    @BindView(R.id.u9r) public RadioButton u9r;
    @BindView(R.id.u9g) public RadioButton u9g;
    @BindView(R.id.u9b) public RadioButton u9b;
    @BindView(R.id.u9w) public RadioButton u9w;
    @BindView(R.id.u9p) public RadioButton u9p;
    @BindView(R.id.car_type_rg) public RadioGroup car_type_rg;
    /**
     * These text views show the stored file path for each image slot; an empty text means the slot
     * has no file.
     */
    @BindView(R.id.carWeiDengUrl) public TextView carWeiDengUrl;
    @BindView(R.id.carFarUrl) public TextView carFarUrl;
    @BindView(R.id.carWDUrl) public TextView carWDUrl;
    @BindView(R.id.carLLUrl) public TextView carLLUrl;
    @BindView(R.id.carRLUrl) public TextView carRLUrl;
    @BindView(R.id.carOther) public TextView carOther;
    @BindView(R.id.tyreCarUrl) public TextView tyreCarUrl;
    @BindView(R.id.carShotUrl) public TextView carShotUrl;
    @BindView(R.id.carScUrl) public TextView carScUrl;

    public CarStyleDialog(Context context) {
        super(context);
        // The layout must be set before ButterKnife.bind, otherwise the bound ids would not yet
        // exist in the window.
        setContentView(R.layout.car_style_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Binding must happen before loadSelections, which reads and writes the bound fields and
        // would otherwise see them null.
        ButterKnife.bind(this);
        loadSelections();
    }

    @OnClick({
            R.id.carAdd, R.id.tyreCarAdd, R.id.carWDAdd, R.id.carFarAdd, R.id.carScAdd, R.id.carLLAdd, R.id.carRLAdd, R.id.carWeiDengAdd, R.id.carShotAdd
    })
    public void addCar(final View view) {
        // The clicked add button is captured by the lambda, so setCarUrl can tell from its id
        // which slot the chosen file belongs to.
        FileSelectDialog fileSelectDialog =new FileSelectDialog(getContext());
        fileSelectDialog.setClickListener(fileView -> setCarUrl(view,fileView));
        fileSelectDialog.show();
    }

    @OnClick({
            R.id.carDel, R.id.tyreCarDel, R.id.carWDDel, R.id.carFarDel, R.id.carScDel, R.id.carLLDel, R.id.carRLDel, R.id.carWeiDengDel, R.id.carShotDel
    })
    public void delCar(View view) {
        // Each case clears one slot's text and stores an empty string under that slot's decoded
        // settings key, so loadSelections shows the slot as empty next time.
        try {
            switch (view.getId()) {
                case R.id.tyreCarDel:
                    tyreCarUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carDel:
                    carOther.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carWDDel:
                    carWDUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carFarDel:
                    carFarUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carScDel:
                    carScUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carLLDel:
                    carLLUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carRLDel:
                    carRLUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carWeiDengDel:
                    carWeiDengUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
                case R.id.carShotDel:
                    carShotUrl.setText("");
                    App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    break;
            }
            // The board view is optional; when present its car reloads its images so the cleared
            // slot takes effect at once.
            if (App.car2BoardView != null) {
                App.car2BoardView.getCar().refreshImages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCarUrl(View v, View fileView) {
        // the selected entry carries its file path as tag
        String url = ""+fileView.getTag();
        // The path is lower-cased before the suffix test, so the extension check ignores letter
        // case.
        if(!url.toLowerCase().endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }else{
            final File file = new File(url);
            // A path to a directory or to a file that no longer exists is rejected with a toast
            // and nothing is stored.
            if(!file.exists() || !file.isFile()){
                Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }else {
                // Integer division rounds down to whole kibibytes, so the limit admits up to
                // 257,023 bytes: 257,023 / 1024 is 250 and passes, while 257,024 / 1024 is 251 and
                // is rejected.
                long size = file.length()/1024;
                if(size > 250){
                    Toast.makeText(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }else{
                    try{
                        // Only a file that passed all three checks reaches here; each case shows
                        // the path in its slot and saves it under that slot's decoded settings
                        // key.
                        switch (v.getId()) {
                            case R.id.tyreCarAdd:
                                tyreCarUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carAdd:
                                carOther.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carWDAdd:
                                carWDUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carFarAdd:
                                carFarUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carScAdd:
                                carScUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carLLAdd:
                                carLLUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carRLAdd:
                                carRLUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carWeiDengAdd:
                                carWeiDengUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                            case R.id.carShotAdd:
                                carShotUrl.setText(url);
                                App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                                break;
                        }
                        // As in delCar, the car on the board, if any, reloads its images so the
                        // new file appears at once.
                        if(App.car2BoardView != null){
                            App.car2BoardView.getCar().refreshImages();
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void loadSelections() {
        // A missing setting defaults to 0, which checks the first style; a stored value outside 0
        // to 18 matches no case and leaves every button unchecked.
        switch (App.settings.getIntOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)){
            case 0:song.setChecked(true);break;
            case 1:tang.setChecked(true);break;
            case 2:qin.setChecked(true);break;
            case 3:han.setChecked(true);break;
            case 4:haitun.setChecked(true);break;
            case 5:quzhujian.setChecked(true);break;
            case 6:songP.setChecked(true);break;
            case 7:yuanP.setChecked(true);break;
            case 8:han20.setChecked(true);break;
            case 9:yPro.setChecked(true);break;
            // Index 10 is haiB and 11 is hwj, the reverse of the field order above; setCarStyle
            // uses the same order.
            case 10:haiB.setChecked(true);break;
            case 11:hwj.setChecked(true);break;
            case 12:smax.setChecked(true);break;
            case 13:u9y.setChecked(true);break;
            case 14:u9r.setChecked(true);break;
            case 15:u9g.setChecked(true);break;
            case 16:u9b.setChecked(true);break;
            case 17:u9w.setChecked(true);break;
            case 18:u9p.setChecked(true);break;
        }

        // The listener is attached only after the stored button is checked, so restoring the
        // selection does not call setCarStyle, which would rewrite the setting and dismiss the
        // dialog during construction.
        car_type_rg.setOnCheckedChangeListener(this::setCarStyle);
        // Each slot is filled from its own decoded settings key, with an empty string when nothing
        // has been stored.
        carOther.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carWeiDengUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carScUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carLLUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carRLUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carWDUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carShotUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        carFarUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
        tyreCarUrl.setText(App.settings.getStringOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
    }

    private void setCarStyle(RadioGroup radioGroup, int checkedId) {
        // An id matching no case, such as the -1 a RadioGroup reports when its check is cleared,
        // leaves carStyle at 0 and so stores the first style.
        int carStyle = 0;
        switch (checkedId) {
            case R.id.song:carStyle =0;break;
            case R.id.tang:carStyle =1;break;
            case R.id.qin:carStyle =2;break;
            case R.id.han:carStyle =3;break;
            case R.id.haitun:carStyle =4;break;
            case R.id.quzhujian:carStyle =5;break;
            case R.id.songP:carStyle =6;break;
            case R.id.yuanP:carStyle =7;break;
            case R.id.han20:carStyle =8;break;
            case R.id.yPro:carStyle =9;break;
            case R.id.haiB:carStyle =10;break;
            case R.id.hwj:carStyle =11;break;
            case R.id.smax:carStyle =12;break;
            case R.id.u9y:carStyle =13;break;
            case R.id.u9r:carStyle =14;break;
            case R.id.u9g:carStyle =15;break;
            case R.id.u9b:carStyle =16;break;
            case R.id.u9w:carStyle =17;break;
            case R.id.u9p:carStyle =18;break;
        }
        // The index is saved as an int under the decoded key that loadSelections reads, so
        // reopening the dialog checks the same button.
        App.settings.putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), carStyle);
        if (App.car2BoardView != null) {
            App.car2BoardView.getCar().refreshImages();
        }
        // Choosing a style closes the dialog right away; image slots must be edited before a style
        // is picked, or the dialog reopened.
        this.dismiss();
    }
}
