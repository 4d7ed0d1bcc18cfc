/*
 * Draws nothing and measures itself to the system status-bar height. The height comes from the
 * platform dimen "status_bar_height", read once in the constructor. On Lollipop and later the view
 * takes the width it is offered and that height; on older releases it measures to 0×0.
 */
package com.cocos.vs.core.sofia;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class StatusView extends View {

    public int barSize;

    public StatusView(Context context){
        this(context,null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res=getResources();
        // Looks up the framework resource id by name in the "android" package, then turns it into
        // pixels for this device.
        int resourceId=res.getIdentifier("status_bar_height","dimen","android");
        barSize=res.getDimensionPixelSize(resourceId);
    }

    public int getBarSize(){
        return barSize;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The API check only decides the size: from Lollipop on it is parent width × barSize, and
        // below Lollipop it is 0×0.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), barSize);
        }else{
            setMeasuredDimension(0,0);
        }
    }


}
