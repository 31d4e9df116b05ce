package com.obvafen.android;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvafen.android.listeners.PlaySoundCompletedListener;
import com.obvafen.android.model.MatchProcessingState;
import com.obvafen.android.model.PlayingPlayerInfo;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Match screen for two players. It keeps per-player statistics and the current leg's dart counts,
 * and loads bot and suggestion tables from .xls sheets into lists of fixed-width string arrays.
 */
public class PlayGameActivity1 extends BaseActivity implements View.OnClickListener, PlaySoundCompletedListener{

	int _nCurLegDarts1stP = 0;
	int _nCurLegDarts2ndP = 0;
	
	/**
	 * Selects which player every update method below changes. true means the first player.
	 */
	boolean _b1stPlayerActivated = true;
	/**
	 * One entry per recorded state. updateBestLeg counts the entries that belong to each player.
	 */
	ArrayList<MatchProcessingState> _arrMatchStateHistory = new ArrayList<MatchProcessingState>();
	
	/**
	 * The lists below are filled by the read methods. Row widths are 3 for suggested targets, 5
	 * for level and perfect logic, 2 for random scores, and 3 for the remaining lists.
	 */
	ArrayList<String[]> _arrGenieBotSuggestedTarget = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotLevelLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotPerfectLogic = new ArrayList<String[]>();
	ArrayList<String[]> _arrGenieBotRndScore = new ArrayList<String[]>();
	
	ArrayList<String[]> _arrWonLegThrownDarts = new ArrayList<String[]>();
	ArrayList<String[]> _arrBustMissedDoubles = new ArrayList<String[]>();
	ArrayList<String[]> _arrClosableMissedDoubles = new ArrayList<String[]>();
	ArrayList<String[]> _arrFollowPerfectLogic = new ArrayList<String[]>();
	
	PlayingPlayerInfo _firstPlayingP = new PlayingPlayerInfo();
	PlayingPlayerInfo _secondPlayingP = new PlayingPlayerInfo();
	
	private void showHelpDialog(){
		
		final Dialog dialog = new Dialog(this);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_help);
		// Colour value 0 is fully transparent, so the default dialog frame does not show behind
		// the custom layout.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); 

		
		float fWidth_dp, fHeight_dp;
		// The dialog height is a fraction of the screen height, and the width follows from it at a
		// fixed ratio. With a height of 800 this gives 700 by 1083. setLayout takes pixels.
		fHeight_dp = HomeActivity.SCREEN_HEIGHT * 0.875F;
		fWidth_dp = fHeight_dp * 1.54762F;
		dialog.getWindow().setLayout((int)fWidth_dp, (int)fHeight_dp);
		
		TextView txtTiltleRulesDlg = (TextView)dialog.findViewById(R.id.txtTitle_HelpDlg);
		txtTiltleRulesDlg.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
		
		ImageView imgvCancelRulesDlg = (ImageView)dialog.findViewById(R.id.imgvCancel_HelpDlg);
		
		LinearLayout.LayoutParams paramCancelBtn = (LinearLayout.LayoutParams)imgvCancelRulesDlg.getLayoutParams();
		// The cancel button width is derived from the dialog height. For a 700 tall dialog, 700 *
		// 0.1667 = 116.69, and * 0.75 gives a width of 87.
		float fCancelHeight_dp = fHeight_dp * 0.1667F;
		
		paramCancelBtn.width = (int)(fCancelHeight_dp * 0.75F);
		imgvCancelRulesDlg.setLayoutParams(paramCancelBtn);
			
		imgvCancelRulesDlg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playKeyTone();
				dialog.dismiss();
			}});
		
		LinearLayout linScroll = (LinearLayout)dialog.findViewById(R.id.linScroll_HelpDlg);

		// Builds help items 1 through 7 in order. Each item is inflated without attaching, then
		// added explicitly at the end of the loop.
		for(int i = 1; i < 8; i++)
		{
			// Passing linScroll as the parent lets the item's LinearLayout params be read. The
			// false flag means it is not added yet.
			View viewHelpItem = (View)getLayoutInflater().inflate(R.layout.item_help, linScroll, false);
			
			TextView txtHelp = (TextView)viewHelpItem.findViewById(R.id.txtHelpItem_HelpItem);
			txtHelp.setTypeface(HomeActivity.TTFRoboto_Condensed_Regular);
			
			ImageView imgvHelp = (ImageView)viewHelpItem.findViewById(R.id.imgvHelpItem_HelpItem);
			LinearLayout.LayoutParams param_HelpItem = (LinearLayout.LayoutParams)imgvHelp.getLayoutParams();
			String strBackSpace = "";
			
			float fHeight_Item;
			
			switch(i)
			{
			case 1:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help1));
				
				// Each image width is its height times a fixed ratio, which keeps the drawable's
				// proportions. For a screen height of 800, item 1 is 166 square.
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.20793F;
				param_HelpItem.width = (int)(fHeight_Item * 1F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_012_enter_scores_button);
				break;
			case 2:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help2));

				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13958F;
				// For a screen height of 800, this item is 111 high and 128 wide.
				param_HelpItem.width = (int)(fHeight_Item * 1.14706F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_v1_015_delete_scores_button);
				break;
			case 3:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help3));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.09583F;
				param_HelpItem.width = (int)(fHeight_Item * 1.95652F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_v1_015_bust_button);
				break;
			case 4:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help4));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.09583F;
				param_HelpItem.width = (int)(fHeight_Item * 1.95652F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_v1_015_won_leg_button);
				break;
			case 5:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help5));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.07786F;
				param_HelpItem.width = (int)(fHeight_Item * 0.88095F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.start_game_suggested_shots_flag);
				break;
			case 6:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help6));
				
				// Item 6 is text only. A zero-size image takes no space, and no drawable is set.
				param_HelpItem.width = 0;
				param_HelpItem.height = 0;
				
				imgvHelp.setLayoutParams(param_HelpItem);
				break;
			case 7:
				txtHelp.setText(strBackSpace + getResources().getString(R.string.help7));
				
				fHeight_Item = HomeActivity.SCREEN_HEIGHT * 0.13F;
				// For a screen height of 800, the forum button is 104 high and 388 wide.
				param_HelpItem.width = (int)(fHeight_Item * 3.73846F);
				param_HelpItem.height = (int)(fHeight_Item);
				
				imgvHelp.setLayoutParams(param_HelpItem);
				imgvHelp.setImageResource(R.drawable.play_game_screen_help_dialog_001_forum_button);
				
				imgvHelp.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						generateApptentiveEvent("press_visit_forum_help_dlg");
						playKeyTone();
						
		                String webViewURL = "http://www.playforum.example/forums/";
		                // Opens the page in whatever app handles ACTION_VIEW for an http link.
		                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewURL));
		                startActivity(browserIntent);
					}});
				break;
			}
			
			linScroll.addView(viewHelpItem);
		}
		
		dialog.show();
		// The event is sent after show(), so it is recorded only once the dialog has been built
		// without error.
		generateApptentiveEvent("help_dlg");
	}
	
	// ---------- playing player information update functions ----------
	
	private void updateBestFinish(int p_finishScore){
		// Only a strictly larger finish replaces the stored best, so a tie keeps the earlier
		// value.
		if(_b1stPlayerActivated){
			if(p_finishScore > _firstPlayingP.get_nBestFinish()){
				_firstPlayingP.set_nBestFinish(p_finishScore);
			}
		} else {
			if(p_finishScore > _secondPlayingP.get_nBestFinish()){
				_secondPlayingP.set_nBestFinish(p_finishScore);
			}
		}
	}
	
    /**
     * Applies to the active player only. The highest score rises only on a strictly greater value.
     * The bands are 60-99, 100-139, 140-179 and exactly 180, and each visit increments at most one
     * band. Scores under 60 raise no band count but can still set the highest score.
     */
    private void updateHighest(int p_score){
    	if(_b1stPlayerActivated){
	    	if(p_score > _firstPlayingP.get_nHighest()){
		    	_firstPlayingP.set_nHighest(p_score);
	    	}
	    	
	    	if(p_score >= 60 && p_score < 100){
	    		int nUpdated = _firstPlayingP.get_n60P() + 1;
	    		_firstPlayingP.set_n60P(nUpdated);
			} else if(p_score >= 100 && p_score < 140){
				int nUpdated = _firstPlayingP.get_n100P() + 1;
				_firstPlayingP.set_n100P(nUpdated);
			} else if(p_score >= 140 && p_score < 180){
				int nUpdated = _firstPlayingP.get_n140P() + 1;
				_firstPlayingP.set_n140P(nUpdated);
			} else if(p_score == 180){
				int nUpdated = _firstPlayingP.get_n180() + 1;
				_firstPlayingP.set_n180(nUpdated);
			}
			
    	} else {
	    	if(p_score > _secondPlayingP.get_nHighest()){
		    	_secondPlayingP.set_nHighest(p_score);
	    	}
	    	
	    	if(p_score >= 60 && p_score < 100){
	    		int nUpdated = _secondPlayingP.get_n60P() + 1;
	    		_secondPlayingP.set_n60P(nUpdated);
			} else if(p_score >= 100 && p_score < 140){
				int nUpdated = _secondPlayingP.get_n100P() + 1;
				_secondPlayingP.set_n100P(nUpdated);
			} else if(p_score >= 140 && p_score < 180){
				int nUpdated = _secondPlayingP.get_n140P() + 1;
				_secondPlayingP.set_n140P(nUpdated);
			} else if(p_score == 180){
				int nUpdated = _secondPlayingP.get_n180() + 1;
				_secondPlayingP.set_n180(nUpdated);
			}
    	}
    }
    
    /**
     * Adds to the active player's per-leg counter. The amount is not range-checked, so a negative
     * value lowers the count.
     */
    private void updateLegDarts(int p_updateAmount){
    	if(_b1stPlayerActivated){
    		_nCurLegDarts1stP = _nCurLegDarts1stP + p_updateAmount;
    	} else {
    		_nCurLegDarts2ndP = _nCurLegDarts2ndP + p_updateAmount;
    	}		   		
    }
    
    /**
     * Called when a leg ends. Updates the active player's best leg from the history, then resets
     * both per-leg counters.
     */
    private void updateBestLeg(){
    	
    	if(_b1stPlayerActivated){
	    	int nTemp = 0;
	    	
	    	for(int i = 0; i < _arrMatchStateHistory.size(); i++){
	    		if(_arrMatchStateHistory.get(i).is_bfirstPlayerState())
	    			nTemp++;
	    	}
	    	
	    	// The count comes from the match history, one per state entry of this player. It
	    	// replaces whatever updateLegDarts accumulated.
	    	_nCurLegDarts1stP = nTemp;
	    	
	    	// The best leg only ever goes down, and only when strictly lower. A leg equal to the
	    	// current best leaves it unchanged.
	    	if(_nCurLegDarts1stP < _firstPlayingP.get_nBestLegDarts()){
	    		_firstPlayingP.set_nBestLegDarts(_nCurLegDarts1stP);
	    	}
    	} else {
	    	int nTemp = 0;
	    	
	    	for(int i = 0; i < _arrMatchStateHistory.size(); i++){
	    		if(_arrMatchStateHistory.get(i).is_bfirstPlayerState() == false)
	    			nTemp++;
	    	}
	    	
	    	_nCurLegDarts2ndP = nTemp;
	    	
	    	if(_nCurLegDarts2ndP < _secondPlayingP.get_nBestLegDarts()){
	    		_secondPlayingP.set_nBestLegDarts(_nCurLegDarts2ndP);
	    	}
    	}
    	// Both counters are cleared whichever player won, so the next leg starts from zero for
    	// both players.
    	_nCurLegDarts1stP = 0;
    	_nCurLegDarts2ndP = 0;
    }
    
	// ---------- Excel file read functions ---------------
	
    private void readSuggestedTargetExcelFile(InputStream myInput){
	      try {

	            /** Create a POI Filesystem object, passing InputStream in constructor **/

	            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

	            

	             /** Create a workbook from filesystem */

	            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

	            

	             /** Get the first sheet */

	            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

	            

	            Iterator rowIter = mySheet.rowIterator();
	            // The buffer is filled cell by cell and copied out when a group of three is
	            // complete.
	            String[] oneSuggestedTarget = new String[3];
	            
	            int nRow = 0;

	            /** Every three cells make up one String array. */

	            while (rowIter.hasNext()) {

	                  HSSFRow myRow = (HSSFRow) rowIter.next();

	                  // cellIterator yields only cells that exist in the sheet, so a blank cell in
	                  // the middle of a row shifts later values one place left instead of leaving
	                  // a gap.
	                  Iterator cellIter = myRow.cellIterator();               
	                  // The column counter restarts on every row, so a group never spans two rows.
	                  // A row with fewer than three cells adds nothing, and a row with six cells
	                  // adds two groups.
	                  nRow = 0;
	                  
	                  while (cellIter.hasNext()) {

	                	  HSSFCell myCell = (HSSFCell) cellIter.next();
	              		
	              		  switch(nRow){
	              		  case 0:
	              			  oneSuggestedTarget[0] = myCell.toString();
	              			  nRow++;
	              			  break;
	              		  case 1:
	              			  oneSuggestedTarget[1] = myCell.toString();
	              			  nRow++;
	              			  break;
	              		  case 2:
	              			  oneSuggestedTarget[2] = myCell.toString();
	              			  // clone() is required because oneSuggestedTarget is one buffer
	              			  // reused for every group; adding it directly would leave every list
	              			  // entry pointing at the same array, holding only the last row's
	              			  // values.
	              			  _arrGenieBotSuggestedTarget.add(oneSuggestedTarget.clone());
	              			  nRow = 0;
	              			  break;
	              		  }
	                  }
	            }

	      } catch (Exception e) {

	            e.printStackTrace();

	      }

	}

    private void readFollowPerfectExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[3];
            
            int nRow = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nRow){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 2:
              			  oneRow[2] = myCell.toString();
              			  _arrFollowPerfectLogic.add(oneRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
	}
    
    private void readClosableDoublesLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[3];
            
            int nRow = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nRow){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 2:
              			  oneRow[2] = myCell.toString();
              			  _arrClosableMissedDoubles.add(oneRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    private void readBustDoublesLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            String[] oneRow = new String[3];
            
            int nRow = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nRow){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 2:
              			  oneRow[2] = myCell.toString();
              			  _arrBustMissedDoubles.add(oneRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    private void readGenieBotRandomScoreExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            // Random score rows are pairs, so a group is completed at the second cell.
            String[] oneRow = new String[2];
            
            int nRow = 0;

            /** Every two cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nRow){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  // The copy is needed because oneRow is reused for every pair.
              			  _arrGenieBotRndScore.add(oneRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    private void readGenieBotPerfectLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            // Perfect logic rows take five cells per group, and any cells past a multiple of five
            // are dropped.
            String[] oneRow = new String[5];
            
            int nRow = 0;

            /** Every five cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nRow){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nRow++;
              			  break;
                      case 2:
                          oneRow[2] = myCell.toString();
                          nRow++;
                          break;
                      case 3:
                          oneRow[3] = myCell.toString();
                          nRow++;
                          break;
                      case 4:
                          oneRow[4] = myCell.toString();
              			  // The copy is needed because oneRow is reused for every group of five.
              			  _arrGenieBotPerfectLogic.add(oneRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    private void readGenieBotLevelLogicExcelFile(InputStream myInput){
    	try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

             /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

             /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            // Level logic rows take five cells per group, following the same rules as the perfect
            // logic reader.
            String[] oneRow = new String[5];
            
            int nRow = 0;

            /** Every five cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;
                  
                  while (cellIter.hasNext()) {

                	  HSSFCell myCell = (HSSFCell) cellIter.next();
              		
              		  switch(nRow){
              		  case 0:
              			  oneRow[0] = myCell.toString();
              			  nRow++;
              			  break;
              		  case 1:
              			  oneRow[1] = myCell.toString();
              			  nRow++;
              			  break;
                      case 2:
                          oneRow[2] = myCell.toString();
                          nRow++;
                          break;
                      case 3:
                          oneRow[3] = myCell.toString();
                          nRow++;
                          break;
                      case 4:
                          oneRow[4] = myCell.toString();
              			  // The copy is needed because oneRow is reused for every group of five.
              			  _arrGenieBotLevelLogic.add(oneRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                  }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
    
    private void readWonLegThrownDarts(InputStream myInput){
        try {

            /** Create a POI Filesystem object, passing InputStream in constructor **/

            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);

            

            /** Create a workbook from filesystem */

            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);

            

            /** Get the first sheet */

            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            

            Iterator rowIter = mySheet.rowIterator();
            // Unlike the other readers, each cell's text is trimmed of ".0" before it is stored.
            String[] wonLegThrownDartRow = new String[3];
            
            int nRow = 0;

            /** Every three cells make up one String array. */

            while (rowIter.hasNext()) {

                  HSSFRow myRow = (HSSFRow) rowIter.next();

                  Iterator cellIter = myRow.cellIterator();               
                  nRow = 0;

                while (cellIter.hasNext()) {

                	HSSFCell myCell = (HSSFCell) cellIter.next();
                	// drop the ".0" that numeric cells get in their text form
                	String strCell = myCell.toString().replace(".0", "");
              		
              		  switch(nRow){
              		  case 0:
              			  wonLegThrownDartRow[0] = strCell;
              			  nRow++;
              			  break;
              		  case 1:
              			  wonLegThrownDartRow[1] = strCell;
              			  nRow++;
              			  break;
                      case 2:
              			  wonLegThrownDartRow[2] = strCell;
              			  // The copy is needed because wonLegThrownDartRow is reused for every
              			  // group.
              			  _arrWonLegThrownDarts.add(wonLegThrownDartRow.clone());
              			  nRow = 0;
              			  break;
              		  }
                }
            }

      } catch (Exception e) {

            e.printStackTrace();

      }
    }
}
