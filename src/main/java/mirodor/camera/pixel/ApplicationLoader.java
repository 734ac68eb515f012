package mirodor.camera.pixel;

import android.app.Application;
import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The application: keeps the application context for code that has no other, the text colour and
 * font position the sticker screen shares between its dialogs, and opens the database.
 */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;

    private int color = 0xFFFFFFFF;
    private int position = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        FlowManager.init(this);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
