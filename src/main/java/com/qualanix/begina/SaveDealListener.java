/*
 * Handles the confirm button of the save-deal dialog. It copies the description and file name into
 * PbnReader's statics and reads dealer and vulnerability from the tags of the checked radio
 * buttons. It then saves the deal as a .pbn file, asking first when a file of that name already
 * exists in C.dealDir. After each save the deal is reloaded and the dialog closed.
 */
package com.qualanix.begina;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;

class SaveDealListener implements View.OnClickListener
{

	private final RadioGroup radioDealerGroup;
	private final EditText editFileName;
	private final EditText edDescription;
	private final RadioGroup radioVulnGroup;
	private final Dialog dialog;
    /**
     * The views belong to the dialog that this listener is attached to; the dialog is also used to
     * look up the checked radio buttons.
     */
    SaveDealListener(
    		EditText edDescription_,
    		EditText editFileName_,
			RadioGroup radioDealerGroup_,
			Dialog dialog_,
			RadioGroup radioVulnGroup_)
    {
   	    this.edDescription = edDescription_;
        this.editFileName = editFileName_;
	    this.radioDealerGroup = radioDealerGroup_;
		this.dialog = dialog_;
		this.radioVulnGroup = radioVulnGroup_;
    }

    public void onClick(View view) 
    {
        PbnReader.mDescription = edDescription.getText().toString();
        PbnReader.mSaveDealFileName = editFileName.getText().toString();
        // An empty name only shows a toast, and the dialog stays open for another try.
        if(PbnReader.mSaveDealFileName.equals(""))
        {
     	   Toast.makeText
     	   (BriJ.context(), 
     	   BriJ.context().getString(R.string.please_enter_a_file_name), 
     	   Toast.LENGTH_SHORT)
     	   .show();               	    	   
        }
        else
        {
     	   int selectedId = radioDealerGroup.getCheckedRadioButtonId();
     	   RadioButton radioDealerButton = (RadioButton) dialog.findViewById(selectedId); 
     	   // Each radio button must carry a numeric string tag; that number is passed to SaveDeal
     	   // as the dealer or vulnerability.
     	   final int newDealer = Integer.valueOf((String) radioDealerButton.getTag());
     	   
     	   selectedId = radioVulnGroup.getCheckedRadioButtonId();
     	   RadioButton radioVulnButton = (RadioButton) dialog.findViewById(selectedId); 
     	   final int newVulnerability = Integer.valueOf((String) radioVulnButton.getTag());
     	   
     	   File pbnFile = new File(C.dealDir, PbnReader.mSaveDealFileName+ ".pbn");
     	   if(pbnFile.exists())
     	   {
				// The confirmation opens without blocking, so the code after it, including the
				// resize, runs before the user answers.
				new AlertDialog.Builder(BridgeU12Activity.mBrij)
				.setTitle("This file already exists")
				.setMessage("Do you want to overwrite the existing file?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface subDialog, int which) 
					{
						Toast.makeText(BriJ.context(), "pbn file overwritten", Toast.LENGTH_SHORT).show();
						PbnReader.SaveDeal
						(
								PbnReader.mSaveDealFileName, 
								PbnReader.mSaveDealFolder,
								newDealer,
								newVulnerability
						);
						PbnReader.ReloadDeal();
						subDialog.dismiss();
						dialog.dismiss();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface subDialog, int which) 
					{
						// Declining closes only the confirmation, so the save dialog stays open
						// for a different name.
						BridgeU12Activity.ReSizeMainView();
						subDialog.dismiss();
					} 
				})
				.show();
     	   }
     	   else
     	   {
     		   PbnReader.SaveDeal(
     				   PbnReader.mSaveDealFileName, 
     				   PbnReader.mSaveDealFolder,
     				   newDealer,
     				   newVulnerability
     		   );
     		   Toast.makeText(BriJ.context(), 
     				   "pbn file saved", 
     				   Toast.LENGTH_SHORT).show();
     		   PbnReader.ReloadDeal();
     		   dialog.dismiss();   		   
     	   }
           // Runs after every non-empty attempt, whether the file was saved or the overwrite
           // confirmation is still open.
           BridgeU12Activity.ReSizeMainView();
        }
    }
    

}
