package com.belravan.servicepaper;

import com.belravan.afp.PageInstance;
import com.belravan.configuration.SystemConfig;
import com.belravan.event.RegionEnterExitListener;
import com.belravan.penlet.Command;
import com.belravan.penlet.DataReceiver;
import com.belravan.penlet.DataSender;
import com.belravan.penlet.Penlet;
import com.belravan.penlet.Region;
import com.belravan.penlet.Remote;
import com.belravan.ui.MediaPlayer;
import com.belravan.ui.ScrollLabel;

import java.io.IOException;
import java.io.InputStream;

import unnamed.Log;
import unnamed.LineReader;

/**
 * Penlet that turns taps on paper regions into system telnet commands, or into a batch of
 * setNVParam commands read from an ini profile, with sound and display feedback.
 */
public class ServicePaper extends Penlet implements RegionEnterExitListener, Remote  {


	private MediaPlayer player = MediaPlayer.newInstance(null);
	private ScrollLabel label;

	
	/**
	 * Called when the application is started.
	 *
	 */
	public void initApp (){
		// Must run before any Log.info call; until setup gets a logger with an output stream,
		// Log.info writes nothing.
		Log.setup(logger);
		context.addRegionEnterExitListener(this);
		// Created here because showText draws into it, so region events depend on initApp having
		// run first.
		label = new ScrollLabel();				
	}	

	/**
	 * Called when this application is selected by the user to be displayed.
	 * @param appStartFlag Indicates the entry  point which is used to
	 * activate this penlet.
	 * @param array Used to pass data to the Penlet.
	 *
	 */
	public void activateApp (int appStartFlag, Object [] array){
		
	}

	/**
	 * Called when this application is hidden.
	 * @param deactivateCondition Used to indicate the reason why
	 * this penlet has been deactivated.
	 */
	public void deactivateApp (int deactivateCondition) {
		
	}
	
	/**
	 * Called when this application is unloaded.
	 *
	 */
	public void destroyApp () {
	
	}
	
	/**
	 * Called when a pen enters into an area owned by the application.
	 * This event is typically fired when a pen taps on a hotspot.
	 *
	 */
	public void regionEnter(long seq, Region region, PageInstance pageInstance) {
		Log.info("ServicePaper", "regionEnter", "areaID = " + region.getAreaId());
		System.out.println("==========telnetCommand.ServicePaper.regionEnter.areaID = " + region.getAreaId());
		
		// Unmapped area IDs keep this text and no ini file, so it is what gets displayed and
		// passed on below.
		String cmd = "This command is not implemented yet.";
		String iniFile = null;
		// Position of '=' in the current ini line, or -1 when the line has none.
		int equalsIndex = -1;
		// Areas 102 to 105 select an ini profile; for them cmd is only shown on the display, never
		// sent.
		switch(region.getAreaId()) {
		case 100:
			cmd = "developer";
			break;
		case 101:
			cmd = "production";
			break;
		case 102:
			cmd = "env = qa";
			iniFile = "qa.ini";
			break;
		case 103:
			cmd = "env = stage";
			iniFile = "stage.ini";
			break;
		case 104:
			cmd = "env = dev";
			iniFile = "dev.ini";
			break;
		case 105:
			cmd = "env = prod";
			iniFile = "prod.ini";
			break;
		case 106:
			cmd = "crash";
			break;
		case 107:
			cmd = "top";
			break;
		case 108:
			cmd = "keepalive";
			break;
		case 109:
			cmd = "chargetrigger";
			break;
		case 110:
			cmd = "RemoveUserData";
			break;
		case 111:
			cmd = "MasterReset";
			break;
		case 112:
			cmd = "metricTestMode 1";
			break;
		case 113:
			cmd = "metricTestMode 0";
			break;
		case 114:
			cmd = "debugfile";
			break;
		default:
			break;
		}

		// show the selected command on the display
		showText(cmd);
		
		
		SystemConfig config = SystemConfig.getInstance();
		
		// Each key=value line becomes one setNVParam command. Only a missing file plays a sound
		// here; applied lines give no acknowledgement.
		if (iniFile != null) {
			try (InputStream is = openStream(iniFile)) {
				if (is != null) {
		
				LineReader ir = new LineReader(is);
		
				String s = null;
				while((s=ir.readLine())!=null) {
					// Splits on the first '=' only. "a=b=c" gives var "a" and val "b=c". "k = v"
					// keeps its spaces as var "k " and val " v". Lines without '=' are skipped.
					equalsIndex = s.indexOf("=");
					if (equalsIndex != -1) {
					String var = s.substring(0, equalsIndex);	
					String val = s.substring(equalsIndex+1);
					System.out.println("setNVParam " + var + " " + val);
					config.telnetCommand("setNVParam " + var + " " + val);	
				}
		
				}
				}
				else {
					showText(iniFile + " not found.");
					player.play("/audio/SL_Error.wav");
				}	
			} catch (IOException ex) {
				// Lines applied before the failure stay applied.
				ex.printStackTrace();
			}
			
		}
		else if (cmd != null){
			// A return of 0 plays the acknowledgement; any other value plays the error sound.
			int ret = config.telnetCommand(cmd);
			if (ret == 0) {
				player.play("/audio/SL_Ack.wav");
			}
			else {
				player.play("/audio/SL_Error.wav");
			}
		}
		else {
			player.play("/audio/SL_Error.wav");
		}
	}
	
	/**
	 * Looks in the penlet's internal storage first, then in the bundled /profiles/ resources.
	 * Exceptions from either lookup are swallowed, so a missing file yields null.
	 */
	InputStream openStream(String profile) {
		InputStream is = null;
		try {
			is = context.getInternalPenletStorage().openInputStream(profile);
		}
		catch (Exception ex) {}
		
		System.out.println("is1="+is);
		
		try {
			if (is == null) {
				is = getClass().getResourceAsStream("/profiles/" + profile);
			}
		}
		catch (Exception ex) {}
		
		System.out.println("is2="+is);
		return is;
		
	}
	
	
	/**
	 * Redraws the label and makes it the current display item; label must already be set by
	 * initApp.
	 */
	void showText(String text) {
		label.draw(text, true);
		context.getDisplay().setCurrent(label);		
	}
	
	/**
	 * Called when a pen exits an area owned by the application.
	 * This event is typically fired when a pen stops tapping on a hotspot.
	 *
	 */
	public void regionExit(long seq, Region region, PageInstance pageInstance) {
		
	}

	/**
	 * Called when data needs to be sent from the application to a remote host.
	 *
	 */
	public void getAppData(long seq, Command cmd, DataSender dataSender) {
		
	}
	
	/**
	 * Called when a command is sent to a local application from a remote host.
	 *
	 */
	public String executeCommand(Command cmd, DataSender dataSender) {
		
		return null;
	}
	
	/**
	 * Called when data needs to be sent from the remote host to the application.
	 *
	 */
	public String putAppData(Command cmd, DataReceiver dataReceiver) {
		// Drains every queued command and all of its data files; the cmd argument is overwritten,
		// and "success" is returned whatever was received.
		while (dataReceiver.hasMoreCommands()) {
			  cmd = dataReceiver.getNextCommand();

			  // Extract all data files for this command
			  while (dataReceiver.hasMoreDataFiles(cmd)) {
				  String fileName = dataReceiver.getNextDataFile();
				  System.out.println("dataReceiver.getNextDataFile(): "+ fileName);
				  dataReceiver.receiveDataFile(cmd, fileName);
			  }
			}
			
			return "success";
	}

	
}
