package com.zalvetro.wallpaperhd;

/**
 * Parsed from one comma-separated record; every field falls back to 0 or "" when the record is
 * rejected.
 */
public class eliza {
	long first;
	long second;
	long third;
	long fourth;
	long fifth;
	long sixth;
	String seventh;
	String eighth;


	public eliza(String record) {

		// split drops trailing empty fields, so a record ending in commas can fall under eight
		// fields and be rejected.
		String[] elements = record.split(",");

		// Needs at least eight fields; fields beyond the eighth are ignored.
		if (elements.length > 7)
		{
           // Only fields 0-2 are checked as numbers. Fields 3 and 4 only need to be non-empty, so
           // non-numeric text there, or in field 5, throws NumberFormatException out of the
           // constructor.
           if (isNumeric(elements[0].replace(" ", "")) && isNumeric(elements[1].replace(" ", "")) && isNumeric(elements[2].replace(" ", "")) && !elements[3].replace(" ", "").equals("") && !elements[4].replace(" ", "").equals(""))
		   {
			   first = Long.parseLong(elements[0].replace(" ", ""));
			   second = Long.parseLong(elements[1].replace(" ", ""));
			   third = Long.parseLong(elements[2].replace(" ", ""));
			   fourth = Long.parseLong(elements[3].replace(" ", ""));
			   fifth = Long.parseLong(elements[4].replace(" ", ""));
			   // fifth is at least 1 on this path, but stays 0 when the record is rejected.
			   if (fifth < 1) {
				   fifth = 1;
			   }
			   sixth = Long.parseLong(elements[5].replace(" ", ""));
			   // Every space is removed, inner ones included, so "A b" becomes "ab".
			   seventh = elements[6].replace(" ", "").toLowerCase();
			   eighth = elements[7].replace(" ", "");
		   } else {
			   first = 0;
			   second = 0;
			   third = 0;
			   fourth = 0;
			   fifth = 0;
			   sixth = 0;
			   seventh = "";
			   eighth = "";
		   }
		} else {
			first = 0;
			second = 0;
			third = 0;
			fourth = 0;
			fifth = 0;
			sixth = 0;
			seventh = "";
			eighth = "";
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
