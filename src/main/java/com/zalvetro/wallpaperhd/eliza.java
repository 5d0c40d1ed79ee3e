package com.zalvetro.wallpaperhd;

/**
 * Parsed from one comma-separated record; every field falls back to 0 or "" when the record is
 * rejected.
 */
public class eliza {
	long dentist;
	long queer;
	long curtains;
	long antitrust;
	long bulldog;
	long ecommerce;
	String applicants;
	String abatement;


	public eliza(String record) {

		// split drops trailing empty fields, so a record ending in commas can fall under eight
		// fields and be rejected.
		String[] elements = record.split(",");

		// Needs at least eight fields; fields beyond the eighth are ignored.
		if (elements.length > 7)
		{
           // Fields 0-5 must all be numbers; otherwise the record is rejected.
           if (isNumeric(elements[0].replace(" ", "")) && isNumeric(elements[1].replace(" ", "")) && isNumeric(elements[2].replace(" ", "")) && isNumeric(elements[3].replace(" ", "")) && isNumeric(elements[4].replace(" ", "")) && isNumeric(elements[5].replace(" ", "")))
		   {
			   dentist = Long.parseLong(elements[0].replace(" ", ""));
			   queer = Long.parseLong(elements[1].replace(" ", ""));
			   curtains = Long.parseLong(elements[2].replace(" ", ""));
			   antitrust = Long.parseLong(elements[3].replace(" ", ""));
			   bulldog = Long.parseLong(elements[4].replace(" ", ""));
			   // bulldog is at least 1 on this path, but stays 0 when the record is rejected.
			   if (bulldog < 1) {
				   bulldog = 1;
			   }
			   ecommerce = Long.parseLong(elements[5].replace(" ", ""));
			   // Every space is removed, inner ones included, so "A b" becomes "ab".
			   applicants = elements[6].replace(" ", "").toLowerCase();
			   abatement = elements[7].replace(" ", "");
		   } else {
			   dentist = 0;
			   queer = 0;
			   curtains = 0;
			   antitrust = 0;
			   bulldog = 0;
			   ecommerce = 0;
			   applicants = "";
			   abatement = "";
		   }
		} else {
			dentist = 0;
			queer = 0;
			curtains = 0;
			antitrust = 0;
			bulldog = 0;
			ecommerce = 0;
			applicants = "";
			abatement = "";
		}
	}


	public boolean isNumeric(String str)
	{
		try
		{
			Long.parseLong(str);
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
		return true;
	}



}
