package com.hp.itsm.po.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.SpecificSet;
import com.hp.itsm.common.cl.WFServiceDeskLFC;

/**
 * Person entity whose setters are bound to attributes so the rules on uniqueness, case and dates
 * are enforced.
 */
public class WFPerson
        extends WFServiceDeskLFC {


    public void initialize()
    {
        super.initialize();

        // This attribute is made read-only for every person once the base setup has run.
        setReadOnly(281479255949331L, true);

    }


//
//   Methoden


    public static final String REVISION = "$Revision: 34 $";

    protected void register()
        {
            // Attribute der Basisklasse registrieren
            super.register();

            registerSpecificSet(642973697L, new SpecificSet() {
                                public void set(Object val) { setAccount(val); }
                            });

           registerSpecificSet(757989457L, new SpecificSet() {
                                public void set(Object val) { setEmail(val); }
                            });

           registerSpecificSet(757989495L, new SpecificSet() {
                                public void set(Object val) { setSearchcode(val); }
                            });

           registerSpecificSet(70252L, new SpecificSet() {
                                public void set(Object val) { setDateOfBirth(val); }
                            });

        }

    /**
     * A String account must not match any other person by the account attribute or the person
     * search attribute; any other value is checked only against the account attribute.
     */
    private void setAccount(Object account) {
        if (account instanceof String)
        {
            // Account ueber Account-Attribut und Suchattribut auf Eindeutigkeit pruefen
            AppOID searchAttributeID = AppObjectModel.getEntityInfo(AppOIDPool.getOID(201L)).getSearchAttributeID();

            AppOID[] lookUPAttributes = {
                    AppOIDPool.getOID(642973697L),
                    searchAttributeID
            };
            AppCriterium crit = new AppCriterium(lookUPAttributes, account);
            AppWhere wher = new AppWhere();
            wher.putValue(1,crit);
            // the person itself is left out, so it may keep the account it holds
            AppCriterium notSelf = new AppCriterium(21L, getID());
            notSelf.setNegator(true);
            wher.putValue(1,notSelf);

            int val = getHome().count(wher);
            if(val > 0) {
                AppMsg appMsg = AppMsg.create( 71368L, getEntity(), new AppOID[] {
                            AppOIDPool.getOID(642973697L)
                        } );
               throw appMsg;
            }
        } else {
            checkUniqueValue(71368L, 642973697L, account);
        }

        standardSetValue(642973697L, account);
    }

    private void setEmail(Object email) {
        // zusaetzlich die E-Mail in Kleinschreibung ablegen
        standardSetValue(757989457L, email);
        if (email instanceof String)
        {
            // A lowercase copy is stored next to the raw value, which allows matching that ignores
            // case; a value that is not a String stores an empty copy.
            setObject(3170369542L, ((String) email).toLowerCase());
        }
        else
        {
            setObject(3170369542L, "");
        }
    }

    private void setDateOfBirth(Object birthday){

        // Geburtsdatum darf nicht in der Zukunft liegen

        Double newBoDate = (Double) birthday;
        // Birth dates are compared as double UTC values; a null date is allowed.
        Double now = new Double(AppTimeZone.getCurrentUTC().toDouble());

        if((newBoDate != null)&&(newBoDate > now)) {
            throw AppMsg.create(281484411797506L);
        }

        standardSetValue(70252L, birthday);
    }

    private void setSearchcode(Object code) {

        // Suchcodes werden in Grossbuchstaben gespeichert
        if (code instanceof String)
        {
            // A value that is not a String, null aside, is dropped without a word and nothing is
            // stored.
            standardSetValue(757989495L, ((String) code).toUpperCase());
        }
        else if (code == null)
        {
            standardSetValue(757989495L, null);
        }
    }


}
