package calc;

import java_cup.runtime.Symbol;

import lib3652.util.TokenException;

/**
 * Scanner of the example calculator language.
 */
%%

%public
%class CalcLexer
%cupsym CalcSym
%cup
%line
%column

%{
    private Symbol token(int type, Object value) {
        return new Symbol(type, yyline + 1, yycolumn + 1, value);
    }
%}

%%

[ \t\f\r\n]+             { }
";"                      { return token(CalcSym.SEMI, null); }
"="                      { return token(CalcSym.ASSIGN, null); }
"+"                      { return token(CalcSym.PLUS, null); }
"-"                      { return token(CalcSym.MINUS, null); }
"*"                      { return token(CalcSym.TIMES, null); }
"/"                      { return token(CalcSym.DIVIDE, null); }
"("                      { return token(CalcSym.LPAREN, null); }
")"                      { return token(CalcSym.RPAREN, null); }
[0-9]+                   { return token(CalcSym.INT, Integer.valueOf(yytext())); }
[0-9]+ "." [0-9]+        { return token(CalcSym.REAL, Double.valueOf(yytext())); }
\" [^\"\r\n]* \"         { return token(CalcSym.STRING, yytext().substring(1, yylength() - 1)); }
[A-Za-z_][A-Za-z0-9_]*   { return token(CalcSym.VAR, yytext()); }
[^]                      {
    throw new TokenException("Unknown character '" + yytext() + "' at line " + (yyline + 1)
            + ", column " + (yycolumn + 1));
}
