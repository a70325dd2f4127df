package ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base of the app's screens.
 */
public class Context2 extends AppCompatActivity {
}
