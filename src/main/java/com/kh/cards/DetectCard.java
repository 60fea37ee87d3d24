/*
 * Slides the six cards sideways for a few seconds, then opens Result and forwards the "cards"
 * extra it received. onCreate styles the message and keeps the starting intent. It then gives each
 * card a horizontal slide, with distances converted by dpToPx from 470 dp right for the first card
 * to 470 dp left for the sixth. The first slide to finish starts Result and finishes this
 * activity.
 */
package com.kh.cards;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DetectCard extends Activity {
    Intent intnt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_card);
       
        TextView message = (TextView)findViewById(R.id.message1);
        Home.setColor(message);
        
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/JLSSpaceGothicR_NC.otf");          
        message.setTypeface(custom_font);     
        
        intnt=getIntent();           
       
        View card=findViewById(R.id.one);
        moveViewToScreenCenter(card,dpToPx(470));
        card=findViewById(R.id.two);
        moveViewToScreenCenter(card,dpToPx(300));
        card=findViewById(R.id.three);
        moveViewToScreenCenter(card,dpToPx(110));
        card=findViewById(R.id.four);
        moveViewToScreenCenter(card,dpToPx(-100));
        card=findViewById(R.id.five);
        moveViewToScreenCenter(card,dpToPx(-285));
        card=findViewById(R.id.six);
        moveViewToScreenCenter(card,dpToPx(-470));
        
    }
    
    /**
     * Starts a 1000 ms translation of moveto pixels along x only. With repeat count 3 and REVERSE
     * mode it runs out, back, out and back, about four seconds in all. fillAfter keeps the final
     * transform, which after the last reverse pass is the start position.
     */
    private void moveViewToScreenCenter( final View view , int moveto ){
        RelativeLayout root = (RelativeLayout) findViewById( R.id.rootLayout );        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( dm );
        int statusBarOffset = dm.heightPixels - root.getMeasuredHeight();
        int originalPos[] = new int[2];
        view.getLocationOnScreen( originalPos );
        int xDest = dm.widthPixels/2;
        int xDestLeft = xDest-view.getMeasuredWidth()/2;        
        int yDestTop = (dm.heightPixels/2)-(view.getMeasuredHeight()/2)-statusBarOffset; 
        TranslateAnimation anim = new TranslateAnimation( 0,moveto,0,0 );
        anim.setDuration( 1000 );
        anim.setFillAfter( true );
        view.startAnimation( anim );         
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(3);        
        anim.setAnimationListener(new Animation.AnimationListener() {            
        @Override
        public void onAnimationStart(Animation animation) {}            
        @Override
        public void onAnimationRepeat(Animation animation) {}            
        @Override
        public void onAnimationEnd(Animation animation) {
                // All six cards end together; only the first end opens Result.
                if (isFinishing()) return;
                Intent intent_next= new Intent(DetectCard.this , Result.class);
                // The array is forwarded unchanged, so Result receives the same six names that
                // Cards displayed.
                intent_next.putExtra("cards", intnt.getStringArrayExtra("cards"));
                startActivity(intent_next);
                overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
                finish();
            }
        });
    }
    
    

    /**
     * Same truncating conversion as in Cards: at density 3.0, 110 dp gives 330 px and -100 dp
     * gives -300 px.
     */
    public static int dpToPx(int dp)
  {
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    int px = (int) (dp * (displayMetrics.density));
    return px;
  }
}
