/*
 * Builds the main debug screen by creating a record manager and a file-backed recorder, then
 * wiring the record button to a click listener that receives this activity.
 */
package debug;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.manager.record.RecordManager;
import com.recorder.audio.Recorder;
import com.lanbetra.yanse.R;

import java.io.File;

public class MainActivity extends Activity {

	private Button recordButton;

	private View playView;
	
	Recorder recorder;
	
	RecordManager manager;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.main);
		
		manager = new RecordManager(this);
		playView = findViewById(R.id.play);
		recorder = new Recorder(new File(""));
		recordButton = (Button) findViewById(R.id.record);
		recordButton.setOnClickListener(new RecordClickListener(this));
	}

}
