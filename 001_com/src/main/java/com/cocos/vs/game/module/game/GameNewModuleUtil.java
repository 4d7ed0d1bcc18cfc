/*
 * Static helpers for home game rows: format an online player count into display text and build
 * rounded GradientDrawable backgrounds for a button and an image.
 */
package com.cocos.vs.game.module.game;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

public class GameNewModuleUtil {

    //在玩的人数
    public static String getOnlineCountContent(int onlineCount){
        // Above 1000 the count is shown in units of ten thousand with one decimal, e.g. 12345
        // gives "1.2w人在玩"; 1 to 1000 shows as is; zero or less returns an empty string.
        String content = "";
        if(onlineCount > 1000){
            DecimalFormat decimalFormat=new DecimalFormat("0.0");//保留一位小数
            String p= decimalFormat.format(onlineCount / 10000.0f);//format 返回的是字符串
            content = p + "w人在玩";



        }else if(onlineCount > 0) {
            content = onlineCount + "人在玩";

        }
        return content;
    }

    //  设置第12个模版配置的游戏的随机颜色
    public static void setTwelveButtonBg(TextView changeTextView){
        String[] colors = {"#015BFF","#FD7781","#FD9226","#5F29DF"} ;
        // Math.random() is below 1.0, so the index is 0 to 3, always within the four colors.
        int random = (int) ( Math.random() * 4.0) ;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(100f);
        drawable.setColor(Color.parseColor(colors[random]));
        changeTextView.setBackgroundDrawable(drawable);
    }

    //  设置第12个模版配置的游戏的背景色
    public static void setTwelveImageBg(View changeView,String bagColor){
        if(TextUtils.isEmpty(bagColor)){
            return;
        }
        if(!bagColor.contains("#")){
            bagColor = "#" + bagColor ;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f });
        // B2  前景色不透明度约70%
        drawable.setColor(Color.parseColor(new StringBuilder(bagColor).insert(1, "B2").toString()));
        changeView.setBackgroundDrawable(drawable);

    }
}
