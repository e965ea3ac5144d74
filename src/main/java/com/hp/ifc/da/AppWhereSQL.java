package com.hp.ifc.da;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;

/**
 * Builder-Class to create the parts of a Where-Clause of SQL statements
 * for a given <tt>DBMS</tt> dialect.
 */

abstract class AppWhereSQL {

    private int iDialect;
    private AppSQL oProcessor;
    private AppSQLTextsLib oLib;

    /**
     * maxSizeOfEnumerationOperator: maximum number of entries
     * which can appear in enumeration list on right side of IN
     * operator. If more values are present separate IN-operators
     * will be generated.
     */
    protected int maxSizeOfEnumerationOperator = 512;

    public static final String REVISION = "$Revision: 29 $";

    /**
     * Constructs one instance and initializes for the given <tt>DBMS</tt> dialect.
     * @param iDialect an integer representing the particular dialect of <tt>DBMS</tt> (SQL-language).
     */
    AppWhereSQL( int iDialect ){
        this.iDialect = iDialect;
        // The dialect integer indexes the static tables in AppSQL directly, so it must be a valid
        // index there.
        this.oLib = AppSQL.sqlTextsClass[ iDialect ];
    }

    /**
     * Returns the column expression [optionally wrapped in an upper-case function]
     * followed by a space.
     */
    String getNakedLeftWhere( String sTableName, AppColumnInfo oColumn
                            , boolean bWithColumnTable, boolean bFunction, int iGroupFunction ){
        StringBuffer sbLeftExp = new StringBuffer(30);
        if ( bFunction )
            sbLeftExp.append( oLib.sToUpperString );
        sbLeftExp.append( getColumn(sTableName, oColumn.getName(), bWithColumnTable, iGroupFunction) );
        if ( bFunction )
            sbLeftExp.append( oLib.sToUpperStringClosure );
        sbLeftExp.append( oLib.sSpace );
        return sbLeftExp.toString();
    }

    String getLeftWhere( int iLogicalOperatorValue
                       , String sTableName
                       , String sColumnName
                       , StringBuffer sbOuterJoinOperator
                       , Object oValue
                       , boolean bWithColumnTable
                       , boolean bFunction
                       , boolean bEnumeration
                       ){
        StringBuffer sbColumn = getColumn( sTableName, sColumnName, bWithColumnTable );
        StringBuffer sbLeftExp = new StringBuffer(30);
        sbLeftExp.append( getLogicalOperator(iLogicalOperatorValue) ).
                  append( sbOuterJoinOperator ).
                  append( oLib.sLeftBrace ).
                  append( sbColumn);
        // Only the enumeration path with a non-null value adds IS NULL OR, so matching rows
        // include those where the column is null; the overloads below always pass null and false
        // and never take this branch.
        if ( oValue != null && bEnumeration ){
            // also let NULL values of the column pass: (column IS NULL OR column ...
            sbLeftExp.append( oLib.sSpace ).
                      append( oLib.sEqualityNullOperator ).
                      append( oLib.sNullValue ).
                      append( oLib.sSpace ).
                      append( oLib.sOrOperator ).
                      append( sbColumn );
        }
        
        // The outer-join marker is added after the column when bFunction is set;
        // getRelationCondition passes its outer-join flag here.
        if ( bFunction )
            sbLeftExp.append( oLib.sOuterJoinOperator );

        sbLeftExp.append( oLib.sSpace );

        return sbLeftExp.toString();
    }

    String getLeftWhere( int iLogicalOperatorValue
                       , String sTableName
                       , String sColumnName
                       , StringBuffer sbOuterJoinOperator
                       , boolean bExtendedSQL
                       , boolean bFunction
                       ){
        return getLeftWhere( iLogicalOperatorValue
                           , sTableName
                           , sColumnName
                           , sbOuterJoinOperator
                           , null
                           , bExtendedSQL
                           , bFunction
                           , false
                           );
    }

    /**
     * Creates the beginning of the Where-Clause in the form
     * [logical operator]([Table.]Column[space]
     */
    String getLeftWhere( int iLogicalOperatorValue, String sTableName, String sColumnName
                       , boolean bExtendedSQL, boolean bFunction ){
        return getLeftWhere( iLogicalOperatorValue, sTableName, sColumnName, new StringBuffer()
                           , null, bExtendedSQL, bFunction, false );
    }

    /**
     * Creates the ending of the Where-Clause.
     */
    String getRightWhere(){
        return oLib.sRightBrace;
    }

    /**
     * Returns [and][space] or [or][space] or [empty string],
     * depending on iLogicalOperator.
     */
    String getLogicalOperator( int iLogicalOperator ){
        String sOperator = "";
        switch (iLogicalOperator){
            case 1: // AND
                sOperator = oLib.sAndOperator;
                break;
            case 2: // OR
                sOperator = oLib.sOrOperator;
                break;
            default:
                break;
        }
        return  sOperator;
    }

    /**
     * Returns =[space] or ![=][space]
     */
    String getEqualityOperator( boolean bNot ){
        if ( bNot )
            return oLib.sNotEqualityOperator;
        else
            return oLib.sEqualityOperator;
    }

    /**
     * Returns BETWEEN or ![BETWEEN]
     */
    String getRangeOperator( boolean bNot ){
        if ( bNot ) {
            StringBuffer sbOperator = new StringBuffer();
            sbOperator.append( oLib.sNotTextOperator );
            sbOperator.append( oLib.sRangeOpenOperator );
            return sbOperator.toString();
        } else
            return oLib.sRangeOpenOperator;
    }

    /**
     * Returns LIKE or ![LIKE]
     */
    String getSimilarityOperator( boolean bNot ){
        if ( bNot ) {
            StringBuffer sbOperator = new StringBuffer();
            sbOperator.append( oLib.sNotTextOperator );
            sbOperator.append( oLib.sLikeOperator );
            return sbOperator.toString();
        } else
            return oLib.sLikeOperator;
    }

    /**
     * Returns IN [lb] or ![IN]
     */
    String getEnumerationOperator( boolean bNot ) {
        if ( bNot ) {
            StringBuffer sbOperator = new StringBuffer();
            sbOperator.append( oLib.sNotTextOperator );
            sbOperator.append( oLib.sEnumerationOperator );
            return sbOperator.toString();
        } else
            return oLib.sEnumerationOperator;
    }

    /**
     * Returns close parenthesis for enumeration operator
     */
    String getEnumerationClosure(){
        return oLib.sRightBrace;
    }

    /**
     * Returns current system date
     */
    String getSystemDate(){
        return oLib.sSystemDate;
    }


    /**
     * Retuns 'IS NULL [space]' or 'IS NOT NULL [space]'
     */
    String getNullCondition( boolean bNot ){
        StringBuffer sbOperator = null;
        if ( bNot ){
            sbOperator = new StringBuffer();
            sbOperator.append( oLib.sEqualityNullOperator );
            sbOperator.append( oLib.sNotTextOperator );
            sbOperator.append( oLib.sNullValue );
        } else
            sbOperator = new StringBuffer().append( oLib.sEqualityNullOperator ).append( oLib.sNullValue );
        return sbOperator.toString();
    }

    /**
     * Returns the specified Column [or Table.Column]
     */
    StringBuffer getColumn( String sTableName, String sColumnName, boolean bWithColumnTable ){
        // With bWithColumnTable the table name and a dot are put in front, e.g. T.COL; a null
        // table name would appear as the text null.
        StringBuffer sbColumnName = new StringBuffer( bWithColumnTable ? new StringBuffer().append( sTableName ).append( "." ).toString() : "" );
        sbColumnName.append( sColumnName );
        return sbColumnName;
    }

    /**
     * Returns the a column name on the left side of SQL query
     * eventually with Table-prefix. In addition
     * the query oeprator according on iFunction value is returned
     * for example Max(Table.Column)
     */
    String getColumn( String sTableName, String sColumnName, boolean bWithColumnTable, int iFunction ){
        String sOperator = null;
        if ( iFunction > 0 ){
            switch ( iFunction ){
                case 1:
                    // The case numbers select the function wrapped around the column; cases 12 to
                    // 18 and 20 join two parts with the dialect's concatenation and a space
                    // literal, e.g. year and month of the same column.
                    sOperator = new StringBuffer().append( oLib.sCountOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sCountClosure ).toString();
                    break;
                case 2:
                    sOperator = new StringBuffer().append( oLib.sSumOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sSumClosure ).toString();
                    break;
                case 3:
                    sOperator = new StringBuffer().append( oLib.sAvgOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sAvgClosure ).toString();
                    break;
                case 4:
                    sOperator = new StringBuffer().append( oLib.sMinOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sMinClosure ).toString();
                    break;
                case 5:
                    sOperator = new StringBuffer().append( oLib.sMaxOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sMaxClosure ).toString();
                    break;
                case 6:
                    sOperator = new StringBuffer().append( oLib.sDateOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sDateClosure ).toString();
                    break;
                case 7:
                    sOperator = new StringBuffer().append( oLib.sYearOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sYearClosure ).toString();
                    break;
                case 8:
                    sOperator = new StringBuffer().append( oLib.sQuarterOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sQuarterClosure ).toString();
                    break;
                case 9:
                    sOperator = new StringBuffer().append( oLib.sMonthOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sMonthClosure ).toString();
                    break;
                case 10:
                    sOperator = new StringBuffer().append( oLib.sWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sWeekClosure ).toString();
                    break;
                case 11:
                    sOperator = new StringBuffer().append( oLib.sIsoWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sIsoWeekClosure ).toString();
                    break;
                case 12:
                    sOperator = new StringBuffer().append( oLib.sYearOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sYearClosure ).
                                                   append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                                                   append( oLib.sMonthOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sMonthClosure ).toString();
                    break;
                case 13:
                    sOperator = new StringBuffer().append( oLib.sYearOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sYearClosure ).
                    append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                    append( oLib.sWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sWeekClosure ).toString();
                    break;
                case 14:
                    sOperator = new StringBuffer().append( oLib.sYearOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sYearClosure ).
                    append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                    append( oLib.sIsoWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sIsoWeekClosure ).toString();
                    break;
                case 15:
                    sOperator = new StringBuffer().append( oLib.sYearOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sYearClosure ).
                    append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                    append( oLib.sQuarterOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sQuarterClosure ).toString();
                    break;
                case 16:
                    sOperator = new StringBuffer().append( oLib.sDayOfWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sDayOfWeekClosure ).toString();
                    break;
                case 17:
                    sOperator = new StringBuffer().append( oLib.sWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sWeekClosure ).
                                                   append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                                                   append( oLib.sDayOfWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sDayOfWeekClosure ).toString();
                    break;
                case 18:
                    sOperator = new StringBuffer().append( oLib.sIsoWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sIsoWeekClosure ).
                                                   append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                    append( oLib.sDayOfWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sDayOfWeekClosure ).toString();
                    break;
                case 19:
                    sOperator = new StringBuffer().append( oLib.sHourOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sHourClosure ).toString();
                    break;
                case 20:
                    sOperator = new StringBuffer().append( oLib.sDayOfWeekOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sDayOfWeekClosure ).
                                                   append( oLib.sConcatenation ).append( oLib.sSpaceStringValue ).append( oLib.sConcatenation ).
                    append( oLib.sHourOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sHourClosure ).toString();
                    break;
                case 21:
                    sOperator = new StringBuffer().append( oLib.sLengthOperator ).append( getColumn( sTableName, sColumnName, bWithColumnTable ) ).append( oLib.sLengthClosure ).toString();
                    break;
                default:
                    // Unknown function codes fall back to the bare column.
                    sOperator = getColumn( sTableName, bWithColumnTable, sColumnName ).toString();
                    break;
            }
        } else
            sOperator = getColumn( sTableName, bWithColumnTable, sColumnName ).toString();

        return sOperator;
    }

    /**
    *
    * Returns the specified Column [or Table.Column]
    *
    */
    StringBuffer getColumn( String sTableName, boolean bWithColumnTable, String sColumnName ){
        StringBuffer sbColumnName = new StringBuffer();
        if ( bWithColumnTable )
            sbColumnName.append( new StringBuffer().append( sTableName ).append( "." ).toString() );
        sbColumnName.append( sColumnName );
        return sbColumnName;
    }

    /**
     * Creates a StringBuffer for creating relational conditions in Insert-String
     */
    StringBuffer getRelationCondition( String sLeftTableName, String sLeftColumnName
                                     , boolean bOuterJoin
                                     , String sRightTableName, String sRightColumnName ){
        // Relation conditions always start with AND and always qualify the left column with its
        // table.
        StringBuffer sbCondition = new StringBuffer( getLeftWhere( 1, sLeftTableName, sLeftColumnName, true, bOuterJoin ) );
        sbCondition.append( getEqualityOperator( false ) );
        sbCondition.append( getColumn( sRightTableName, sRightColumnName, true ) );
        sbCondition.append( getRightWhere() );
        return sbCondition;
    }

    /**
     * Returns the where part to be added after string operator (for using regular
     * expression syntax or single value syntax)
     */
    StringBuffer getTextWhere( Object oValue, boolean bNot ){
        StringBuffer sbValue = new StringBuffer();
        String sValue = oProcessor.toSql( oValue );
        // Only values containing * or ? become a LIKE; all others are plain equality, so a literal
        // * cannot be searched by equality. The parameter markers around a value don't count.
        String sText = sValue.startsWith( oLib.sParameter ) && sValue.endsWith( oLib.sParameterClosure )
            ? sValue.substring( oLib.sParameter.length( ), sValue.length( ) - oLib.sParameterClosure.length( ) ) : sValue;
        if ( sText.indexOf( "*" ) == -1 && sText.indexOf( "?" ) == -1 ) {
            sbValue.append( getEqualityOperator( bNot ) );
            sbValue.append( sValue );
        } else {
            sbValue.append( getSimilarityOperator( bNot ) );
            // When toSql wrapped the value in the dialect's parameter markers, only the inner text
            // gets the wildcard mapping, so marker characters are never rewritten. This assumes
            // sValue is at least as long as sParameter; a shorter value makes substring throw.
            if ( sValue.substring( 0, oLib.sParameter.length( ) ).equals( oLib.sParameter ) ) {
                sbValue.append( oLib.sParameter );
                // * maps to % and ? to _, e.g. AB*C? becomes AB%C_.
                sbValue.append( sValue.substring( oLib.sParameter.length( ), sValue.length( ) - oLib.sParameterClosure.length( ) ).replace( '*', '%' ).replace( '?', '_' ) );
                sbValue.append( oLib.sParameterClosure );
            } else {
                sbValue.append( sValue.replace( '*', '%' ).replace( '?', '_' ) );
            }
        }
        return sbValue;
    }

    /**
     * compose the inequality where conditions into a StringBuffer
     * @param   oValue      value to use
     * @param   bGreater    if true use greater then operator else smaller
     * @param   bEquality   if true append also '='
     * @param   bTimestamp  format value as timestamp
     */
    StringBuffer getInequalityWhere( Object oValue, boolean bGreater, boolean bEquality
                                   , boolean bTimestamp
                                   ) {
        // This local shadows the field and takes the library from the processor rather than the
        // one chosen in the constructor.
        AppSQLTextsLib oLib = oProcessor.getSQLLib();
        StringBuffer sbWhere = new StringBuffer();
        sbWhere.append( (bGreater ? oLib.sGreaterOperator : oLib.sSmallerOperator) );
        // A plain space follows > or < when no equality is wanted, so the value never touches the
        // operator.
        sbWhere.append( (bEquality ? oLib.sEqualityOperator : oLib.sSpace) );
        if (bTimestamp) {
            sbWhere.append( oProcessor.toSqlTimeStamp(oValue) );
        } else {
            sbWhere.append( oProcessor.toSql(oValue) );
        }
        return sbWhere;
    }
    
    /**
     * compose the range where conditions into a StringBuffer
     */
    StringBuffer getRangeWhere( Object oValue1, Object oValue2, boolean bNot
                              , boolean bTimestamp
                              ) {
        AppSQLTextsLib oLib = oProcessor.getSQLLib();
        boolean bIntervalFirstValue = false;
        boolean bIntervalSecondValue = false;
        int iIntervalFirstValue = 0, iIntervalSecondValue = 0;
        if ( oValue1 instanceof Integer ){
            bIntervalFirstValue = true;
            iIntervalFirstValue = ((Integer) oValue1).intValue();
        }
        if ( oValue2 instanceof Integer ){
            bIntervalSecondValue = true;
            iIntervalSecondValue = ((Integer) oValue2).intValue();
        }
        
        StringBuffer sbWhere = new StringBuffer();
        sbWhere.append( getRangeOperator( bNot ) );
        if (bTimestamp) {
            // an Integer is a day offset relative to today's midnight
            if (bIntervalFirstValue) {
                AppCalendar now = new AppCalendar();
                AppCalendar date = new AppCalendar( now.getYear(), now.getMonth(), now.getDay(), 0, 0, 0 );
                date.addDays( iIntervalFirstValue );
                sbWhere.append( oProcessor.toSqlTimeStamp(date) );
            } else if (oValue1 == null) {
                // A null lower bound in a timestamp range means the current moment.
                sbWhere.append( oProcessor.toSqlTimeStamp( new AppCalendar() ) );
            } else {
                sbWhere.append( oProcessor.toSqlTimeStamp(oValue1) );
            }
        } else {
            // Without bTimestamp an Integer bound is an ordinary number and is not treated as a
            // day offset.
            sbWhere.append( oProcessor.toSql(oValue1) );
        }
        sbWhere.append( oLib.sRangeSeparator );
        if (bTimestamp) {
            // an Integer is a day offset relative to today's midnight
            if (bIntervalSecondValue) {
                AppCalendar now = new AppCalendar();
                AppCalendar date = new AppCalendar( now.getYear(), now.getMonth(), now.getDay(), 0, 0, 0 );
                // end at the last second before the midnight of the target day
                date.addSeconds( -1 );
                date.addDays( iIntervalSecondValue );
                sbWhere.append( oProcessor.toSqlTimeStamp(date) );
            } else if (oValue2 == null) {
                // A null upper bound in a timestamp range also means the current moment.
                sbWhere.append( oProcessor.toSqlTimeStamp( new AppCalendar() ) );
            } else {
                sbWhere.append( oProcessor.toSqlTimeStamp(oValue2) );
            }
        } else {
            sbWhere.append( oProcessor.toSql(oValue2) );
        }
        return sbWhere;
    }

    /**
     * process the given value according to the criterium in send StringBuffer
     * and append the calculated value to the send StringBuffer
     *
     * @param   sbOperator
     * @param   iCriteriumOperator
     * @param   oValue1
     * @param   oValue2
     * @param   bNOT
     * @param   bTimestamp
     * @param   iFunction
     * @return  sb which was send and now containing the calculated value
     */
    StringBuffer getWherePart( StringBuffer sbOperator, int iCriteriumOperator
                             , Object oValue1, Object oValue2
                             , boolean bNOT, boolean bTimestamp, int iFunction ) {
        StringBuffer sbWhere;
        // if the criterium operator is set to -1 an other mechanism is used
        if ( iCriteriumOperator == -1 ) {
            sbWhere = processWhere( sbOperator, oValue1, oValue2, bNOT, bTimestamp ,iFunction );
        } else {
            sbWhere = analyzeWhere( sbOperator, iCriteriumOperator, bNOT, oValue1, oValue2, bTimestamp );
        }
        return sbWhere;
    }

    /**
     * process the given value according to the given query operator
     *
     * @param   isFront the partial where clause (defining the column and the equality operator)
     * @param   oValue1 the given value
     * @param   oValue2 second given argument
     */
    private StringBuffer analyzeWhere( StringBuffer isFront
                                     , int iQueryOperator, boolean bNot
                                     , Object oValue1, Object oValue2
                                     , boolean bTimestamp ) {
        // oProcessor is filled lazily by this method and processWhere; getTextWhere,
        // getInequalityWhere and getRangeWhere use it and depend on one of them having run first.
        if ( oProcessor == null )
            oProcessor = AppSQL.sqlClass[ iDialect ];

        int      iRange = 0;
        int      iEquality = 0;
        int      iLarger = 0;
        int      iLargeEquals = 0;
        int      iSmaller = 0;
        int      iSmallerEquals = 0;
        int      iNull = 0;
        int      iEnumeration = 0;
        boolean  bNegation = bNot;
        switch ( iQueryOperator ) {
            case 0 :
            case 1 :
                // equality
                iEquality = 1;
                break;
            case 2 :
                // greater
                iLarger = 1;
                break;
            case 3 :
                // smaller
                iSmaller = 1;
                break;
            case 4 :
                // greater or equal
                iLargeEquals = 1;
                break;
            case 5 :
                // smaller or equal
                iSmallerEquals = 1;
                break;
            case 6 :
            case 7 :
                // range
                iRange = 1;
                break;
            case 8 :
            case 9 :
            case 26 :
                // enumeration
                iEnumeration = 1;
                break;
            case 11 :
            case 12 :
                // null check
                iNull = 1;
                break;
            case 14 :
            case 15 :
            case 16 :
            case 17 :
            case 18 :
            case 19 :
            case 20 :
            case 21 :
            case 22 :
            case 23 :
            case 24 :
                // range
                iRange = 1;
                break;
            case 25 :
                // enumeration
                iEnumeration = 1;
                break;
            default:
                // Codes 10 and 13 are not accepted here and fail with an AppException, like any
                // unknown code.
                throw new AppException( "Invalid enumeration "+iQueryOperator+" for class AppCriteriumOperator." );
        }
        
        StringBuffer sbWhere = new StringBuffer();
        sbWhere.append( isFront.toString() );
        
        if ( iRange == 1 ) {
            sbWhere.append( getRangeWhere( oValue1, oValue2, bNegation, bTimestamp ) );

        } else if ( ( ( iEquality == 1 ) || ( iEnumeration == 1 ) ) && ( oValue1 instanceof String ) ) {
            if ( bTimestamp ) {
                sbWhere.append( getEqualityOperator( bNegation ) );
                sbWhere.append( oProcessor.toSqlTimeStamp(oValue1) );
            } else
                sbWhere.append( getTextWhere( oValue1, bNegation ) );
        } else if ( iNull == 1 ) {
            sbWhere.append( getNullCondition( bNegation ) );

        } else if ( iEnumeration == 1 ) {
            // The buffer is restarted for the same reason as in processWhere: processEnumeration
            // writes isFront on its own.
            sbWhere = new StringBuffer( );
            sbWhere.append( processEnumeration( isFront, (Object[])oValue1, bNegation ).toString( ) );

        } else if ( iEquality == 1 ) {
            sbWhere.append( getEqualityOperator( bNegation ) );
            if ( bTimestamp )
                sbWhere.append( oProcessor.toSqlTimeStamp(oValue1) );
            else
                sbWhere.append( oProcessor.toSql(oValue1) );
        } else {
            // Greater is used for codes 2 and 4, and = is added for codes 4 and 5, so code 3 gives
            // a plain less-than.
            sbWhere.append( getInequalityWhere( oValue1, ( iLarger == 1 || iLargeEquals == 1 ), ( iLargeEquals == 1 || iSmallerEquals == 1 ), bTimestamp ) );
        }
        return sbWhere;
    }

    /**
     * Append the given oValue1 (and oValue2) to the front part of
     * the StringBuffer. isFront contains the name of the referenced column
     * and the equality operator.
     * @param   isFront the partial where clause (defining the column and the equality operator)
     * @param   oValue1 the given value
     * @param   oValue2 second given argument
     * @param   bNot use NOT condition
     * @param   bTimestamp process the oValue1 (if its a static number value) as a timestamp
     * @param   iFunction operation to perform on the left side (column) of this where clause
     */
    StringBuffer processWhere( StringBuffer isFront, Object oValue1, Object oValue2
                             , boolean bNot, boolean bTimestamp, int iFunction ){
        StringBuffer sbWhere;
        if ( oProcessor == null )
            oProcessor = AppSQL.sqlClass[ iDialect ];


        // A second value always selects a range; with bTimestamp an Integer first value also does,
        // since it is read as a day offset and getRangeWhere then fills a null second bound with
        // the current time.
        int      iRange = ( ( ( oValue2 != null ) || ( ( bTimestamp ) && ( oValue1 instanceof Integer ) ) ) ? 1 : 0 );
        // An empty AppOID array is treated like null and becomes an IS NULL / IS NOT NULL test,
        // because an empty IN list cannot be written.
        int      iNull =  ( ( oValue1 == null ) || ( ( oValue1 instanceof AppOID[] ) && ( ((AppOID[])oValue1).length == 0 ) ) ? 1 : 0 );
        boolean  bString = ( oValue1 instanceof String );
        int      iEnumeration = 0 ;

        boolean  bQueryBuilder = false;

        if ( oValue1 instanceof AppOID[] ) {
            // Only arrays with two or more OIDs become an enumeration; a single-element array
            // falls through to the plain equality branch and is passed to toSql as the whole
            // array.
            if ( ((AppOID[])oValue1).length > 1 )
                iEnumeration = 1;

        } else if ( oValue1 instanceof AppQueryBuilder ) {
            bQueryBuilder = true;
        }

        sbWhere = new StringBuffer();
        sbWhere.append( isFront.toString() );
        if ( iRange == 1 ) {
            sbWhere.append( getRangeWhere( oValue1, oValue2, bNot, bTimestamp ) );

        } else if ( ( iFunction > 0 ) || ( bString && ( ! bTimestamp ) ) ) {
            sbWhere.append( getTextWhere( oValue1, bNot ));
            
        } else if ( iNull == 1 ) {
            sbWhere.append( getNullCondition( bNot ) );
            
        } else if ( ( ! bQueryBuilder ) && ( iEnumeration != 1 ) ) {
            sbWhere.append( getEqualityOperator( bNot ) );
            if ( bTimestamp )
                sbWhere.append( oProcessor.toSqlTimeStamp(oValue1) );
            else
                sbWhere.append( oProcessor.toSql(oValue1) );

        } else if ( iEnumeration == 1 ) {
            // The buffer is replaced because processEnumeration repeats isFront itself, and for
            // long lists it must rebuild the front part around extra braces.
            sbWhere = new StringBuffer( );
            sbWhere.append( processEnumeration( isFront, (Object[])oValue1, bNot ).toString( ) );
        // sub-query of an AppQueryBuilder value
        } else {
            sbWhere.append( getEnumerationOperator( bNot ) );
            sbWhere.append( (String)((AppQueryBuilder)oValue1).getSQLString()[0] );
            sbWhere.append( getEnumerationClosure() );
        }
        
        return sbWhere;
    }

    /**
     * Creates the enumeration condition; enumerations with more than
     * maxSizeOfEnumerationOperator entries are split into several IN conditions.
     *
     * @param isFront The front part of the where clause, the IN Statement is appended to it
     * @param oEnumerators The Enumerator Values for the IN clause
     * @param bNot use NOT IN conditions joined by AND instead of IN conditions joined by OR
     */
    StringBuffer processEnumeration( StringBuffer isFront, Object[] oEnumerators, boolean bNot )
    {
      StringBuffer sbWhereclause = new StringBuffer();
      // Lists longer than the limit are split so that no single IN list exceeds
      // maxSizeOfEnumerationOperator entries, e.g. 1100 values give chunks of 512, 512 and 76.
      if ( oEnumerators != null && oEnumerators.length > maxSizeOfEnumerationOperator )
      {
          // split the front part after its left brace into the prefix and the column part
          String sColumnName = isFront.toString().indexOf( oLib.sLeftBrace ) >= 0
                               ? isFront.toString().substring( 0, isFront.toString().indexOf( oLib.sLeftBrace ) + 1 ) : "" ;
          // The rest after the brace, the column and anything after it, is repeated before each
          // chunk's IN.
          String sColumnIn   = isFront.toString().indexOf( oLib.sLeftBrace ) >= 0
                               ? isFront.toString().substring( isFront.toString().indexOf( oLib.sLeftBrace ) + 1 ) : isFront.toString() ;
          Object[][] oEnumValues = distribute( oEnumerators, maxSizeOfEnumerationOperator );

          sbWhereclause.append( sColumnName );
          // An extra brace groups all chunks, so the OR or AND between them stays inside one
          // condition; the brace closed at the end matches it, while the one opened in the front
          // part is left for the caller to close.
          sbWhereclause.append( oLib.sLeftBrace );

          for ( int iRow = 0; iRow < oEnumValues.length; iRow++ ){
            if ( iRow > 0 )
             {
                 sbWhereclause.append( oLib.sSpace );
                 // NOT IN chunks are joined by AND and IN chunks by OR, so the split keeps the
                 // meaning of one list.
                 if ( bNot )
                     sbWhereclause.append( oLib.sAndOperator );
                   else
                       sbWhereclause.append( oLib.sOrOperator );
             }
             sbWhereclause.append( sColumnIn );
             sbWhereclause.append( getEnumerationOperator( bNot ) );
             sbWhereclause.append( oProcessor.toSql(oEnumValues[iRow]) );
             sbWhereclause.append( getEnumerationClosure() );
          }
          sbWhereclause.append( oLib.sRightBrace );
      }
      else
      {
         sbWhereclause.append( isFront.toString() );
         sbWhereclause.append( getEnumerationOperator( bNot ) );
         sbWhereclause.append( oProcessor.toSql(oEnumerators) );
         sbWhereclause.append( getEnumerationClosure() );
      }
      return sbWhereclause;
    }

    /**
     * Build and Returns a two Dimensional Array with maxNo Elements by
     * the source Object Elements.
     * @param src The source Object[]
     * @param maxNo The max elements in one Object[]
     */
    private static Object[][] distribute( Object[] src, int maxNo )
    {
         // maxNo must be positive, or the modulo throws. An empty source gives an array with no
         // rows.
         int length = src.length;
         Object dst[][];
         int mymod = length % maxNo;
         // Rows are rounded up, e.g. 1025 elements with maxNo 512 give 3 rows, the last holding a
         // single element.
         int rows = mymod == 0 ? length / maxNo : (length / maxNo) + 1;

         dst = new Object[ rows ][];

         for ( int iDstRow = 0, iSrcElement = 0 ; iDstRow < rows; iDstRow++){
             // Only the last row is shortened, and only when the length is not an exact multiple;
             // every other row is full.
             if ( iDstRow == rows - 1 && mymod > 0 )
                 dst[ iDstRow ] = new Object[ mymod ]; // last row
             else
                 dst[ iDstRow ] = new Object[ maxNo ];

               for ( int iDstElement = 0 ; iDstElement < maxNo && iSrcElement < length; iDstElement++ )
                   dst[ iDstRow ][ iDstElement ] = src[ iSrcElement++ ];
         }
         return dst;
    }

    /**
     * Retrieves the dialect specific SQL string library needed to construct our SQL statement.
     *
     * @return The SQL statement construct library of this dialect.
     */
    protected AppSQLTextsLib getTextsLib()
    {
      return oLib;
    }

}
