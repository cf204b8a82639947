package org.eclipse.soda.stepstone.backend.service.patient;

import java.util.Date;

/**
 * Interface for the Patient Data Model. Defines the fields of a patient.
 * 
 * 
 */
public interface IPatient {

    /**
     * Concatenates the first and last names.
     * 
     * @return the patient's full name
     */
    String getFullName();

    /**
     * Returns patient's first name.
     * 
     * @return the patient's first name
     */
    String getFirstName();

    /**
     * Returns patient's last name.
     * 
     * @return the patient's last name
     */
    String getLastName();

    /**
     * Returns the patient Id.
     * 
     * @return the patient's Id
     */
    String getId();

    /**
     * Returns the patient's date of birth.
     * 
     * @return the patient's date of birth
     */
    Date getDateOfBirth();

    /**
     * Returns the first line of the patient's address.
     * 
     * @return line 1 of patient's address
     */
    String getAddressLine1();

    /**
     * Returns the second line of the patient's address.
     * 
     * @return line 2 of patient's address
     */
    String getAddressLine2();

    /**
     * Returns the patient's address. This contains all address lines, city, state, and zip.
     * 
     * @return the patient's address
     */
    String getAddress();

    /**
     * Returns true if the patient's gender is male.
     * 
     * @return true if the patient's gender is male or false if the gender is female
     */
    boolean getIsMale();

    /**
     * Returns the patient's ethnicity.
     * 
     * @return the patient's ethnicity
     */
    String getEthnicity();

    /**
     * Returns the patient's cell phone number.
     * 
     * @return the patient's cell phone number
     */
    String getContactCellPhone();

    /**
     * Returns the patient's home phone number.
     * 
     * @return the patient's home phone number
     */
    String getContactHomePhone();

    /**
     * Returns the patient's emergency contact's first name.
     * 
     * @return the patient's emergency contact's first name
     */
    String getContactFirstName();

    /**
     * Returns the patient's emergency contact's last name.
     * 
     * @return the patient's emergency contact's last name
     */
    String getContactLastName();

    /**
     * Returns the patient's emergency contact's cell carrier.
     * 
     * @return the patient's emergency contact's cell carrier
     */
    String getContactCellCarrier();
}
