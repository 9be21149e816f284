package rankdata

import family.FamilyRankInfo

/**
 * The head row of a family rank: its first three families (fewer when the rank is shorter).
 */
class Top3RankItem(val items: List<FamilyRankInfo>)
